/*
 * Shows its talk on every approach to LEVEL_BLUE_BEAR while the player lacks holy water. With holy
 * water, TalkTriggerHolyWater covers the same level, so the two never both fire.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talkTriggers;

import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalkManager;
import com.quateria.kingssmith2.utils.LEVEL;

public class TalkTriggerNoHolyWater extends AbstractTalkTrigger
{
    public TalkTriggerNoHolyWater(MapTalkManager mapTalkManager, MapTalk mapTalk) {
        super(LEVEL.LEVEL_BLUE_BEAR, mapTalkManager, mapTalk);
    }

    @Override
    protected void levelApproached() {
        if (!PlayerManager.INSTANCE.getPlayer().hasHolyWater())
        {
            showMapTalk();
        }
    }
}
