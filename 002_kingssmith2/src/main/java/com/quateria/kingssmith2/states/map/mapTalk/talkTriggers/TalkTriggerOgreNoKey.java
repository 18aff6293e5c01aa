/*
 * Shows its talk on every approach to LEVEL_OGRE while the player lacks the ogre key. With the
 * key, TalkTriggerOgreKey covers the same level, so the two never both fire.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talkTriggers;

import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalkManager;
import com.quateria.kingssmith2.utils.LEVEL;

public class TalkTriggerOgreNoKey extends AbstractTalkTrigger
{

    public TalkTriggerOgreNoKey(MapTalkManager mapTalkManager, MapTalk mapTalk)
    {
        super(LEVEL.LEVEL_OGRE, mapTalkManager, mapTalk);
    }

    @Override
    protected void levelApproached() {
        if (!PlayerManager.INSTANCE.getPlayer().hasOgreKey())
        {
            showMapTalk();
        }
    }
}
