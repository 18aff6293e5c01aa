/*
 * Shows its talk once, on a map re-entry when LEVEL_3_4 has a star and LEVEL_ENT does not.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talkTriggers;

import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalkManager;
import com.quateria.kingssmith2.utils.LEVEL;

public class TalkTriggerEntEntishLearnt extends AbstractTalkTrigger
{
    private boolean alreadyShown = false;

    public TalkTriggerEntEntishLearnt(MapTalkManager mapTalkManager, MapTalk mapTalk) {
        super(LEVEL.LEVEL_ENT, mapTalkManager, mapTalk);
    }

    /**
     * Overrides the public method rather than the hook, so the last opened level is ignored and
     * any re-entry can fire it. LEVEL_ENT given to super matters only for levelApproached, whose
     * hook stays empty here.
     */
    @Override
    public void mapReentered(LEVEL lastOpenedLevel)
    {
        if (alreadyShown)
        {
            return;
        }

        Player player = PlayerManager.INSTANCE.getPlayer();
        if (player.getStar(LEVEL.LEVEL_3_4) != null &&
            player.getStar(LEVEL.LEVEL_ENT) == null)
        {
            showMapTalk();
            alreadyShown = true;
        }
    }
}
