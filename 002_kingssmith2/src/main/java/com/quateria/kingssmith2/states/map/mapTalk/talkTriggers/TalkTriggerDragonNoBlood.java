/*
 * Shows its talk on every approach to LEVEL_DRAGON while the player lacks dragon's blood. With
 * blood, TalkTriggerDragonBlood covers the same level instead, so the two never both fire.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talkTriggers;

import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalkManager;
import com.quateria.kingssmith2.utils.LEVEL;

public class TalkTriggerDragonNoBlood extends AbstractTalkTrigger
{
    public TalkTriggerDragonNoBlood(MapTalkManager mapTalkManager, MapTalk mapTalk) {
        super(LEVEL.LEVEL_DRAGON, mapTalkManager, mapTalk);
    }

    @Override
    protected void levelApproached() {
        if (!PlayerManager.INSTANCE.getPlayer().hasDragonsBlood())
        {
            showMapTalk();
        }
    }
}
