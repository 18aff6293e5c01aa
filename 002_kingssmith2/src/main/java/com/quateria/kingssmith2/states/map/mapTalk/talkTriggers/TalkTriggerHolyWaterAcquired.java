/*
 * Shows its talk once per trigger object when the map is re-entered with LEVEL_4_7 as the last
 * opened level, unless LEVEL_BLUE_BEAR already has a star.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talkTriggers;

import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalkManager;
import com.quateria.kingssmith2.utils.LEVEL;

public class TalkTriggerHolyWaterAcquired extends AbstractTalkTrigger
{
    private boolean alreadyShown = false;

    public TalkTriggerHolyWaterAcquired(MapTalkManager mapTalkManager, MapTalk mapTalk) {
        super(LEVEL.LEVEL_4_7, mapTalkManager, mapTalk);
    }

    @Override
    protected void mapReentered()
    {
        // The star check runs before the flag check, so a starred level skips the talk without
        // using up the one showing.
        if (PlayerManager.INSTANCE.getPlayer().getStar(LEVEL.LEVEL_BLUE_BEAR) != null)
        {
            return;
        }

        if (alreadyShown)
        {
            return;
        }

        showMapTalk();
        // Set only after the talk is shown, so skipped calls leave it available.
        alreadyShown = true;
    }
}
