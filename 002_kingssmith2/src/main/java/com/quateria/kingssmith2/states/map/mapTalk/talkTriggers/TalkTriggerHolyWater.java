/*
 * Shows its talk on each approach to LEVEL_BLUE_BEAR by a player who holds holy water but has no
 * star for that level yet.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talkTriggers;

import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalkManager;
import com.quateria.kingssmith2.utils.LEVEL;

public class TalkTriggerHolyWater extends AbstractTalkTrigger
{
    public TalkTriggerHolyWater(MapTalkManager mapTalkManager, MapTalk mapTalk)
    {
        super(LEVEL.LEVEL_BLUE_BEAR, mapTalkManager, mapTalk);
    }

    @Override
    protected void levelApproached()
    {
        Player player = PlayerManager.INSTANCE.getPlayer();
        // A null star means the level is not yet earned, so the talk stops once it is starred; a
        // player without holy water is handled by TalkTriggerNoHolyWater.
        if (player.hasHolyWater() && player.getStar(LEVEL.LEVEL_BLUE_BEAR) == null)
        {
            showMapTalk();
        }
    }
}
