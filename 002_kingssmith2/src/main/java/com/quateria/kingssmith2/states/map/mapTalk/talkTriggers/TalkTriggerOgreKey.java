package com.quateria.kingssmith2.states.map.mapTalk.talkTriggers;

import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalkManager;
import com.quateria.kingssmith2.utils.LEVEL;

/**
 * Shows its talk on each approach to LEVEL_OGRE by a player who holds the ogre key but has no star
 * for that level yet.
 */
public class TalkTriggerOgreKey extends AbstractTalkTrigger
{
    public TalkTriggerOgreKey(MapTalkManager mapTalkManager, MapTalk mapTalk)
    {
        super(LEVEL.LEVEL_OGRE, mapTalkManager, mapTalk);
    }

    @Override
    protected void levelApproached()
    {
        Player player = PlayerManager.INSTANCE.getPlayer();
        // A null star means the level is not yet earned, so the talk stops once it is starred; a
        // player without the key is handled by TalkTriggerOgreNoKey.
        if (player.hasOgreKey() && player.getStar(LEVEL.LEVEL_OGRE) == null)
        {
            showMapTalk();
        }
    }
}
