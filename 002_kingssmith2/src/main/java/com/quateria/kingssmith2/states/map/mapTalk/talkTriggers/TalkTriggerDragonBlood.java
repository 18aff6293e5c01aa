/*
 * Shows its talk on each approach to LEVEL_DRAGON by a player who has dragon's blood but no star
 * for that level yet.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talkTriggers;

import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalkManager;
import com.quateria.kingssmith2.utils.LEVEL;

public class TalkTriggerDragonBlood extends AbstractTalkTrigger
{
    public TalkTriggerDragonBlood(MapTalkManager mapTalkManager, MapTalk mapTalk)
    {
        super(LEVEL.LEVEL_DRAGON, mapTalkManager, mapTalk);
    }

    @Override
    protected void levelApproached()
    {
        Player player = PlayerManager.INSTANCE.getPlayer();
        // A null star means the level is not yet earned, so the talk stops once it is starred; a
        // player without blood is handled by TalkTriggerDragonNoBlood instead.
        if (player.hasDragonsBlood() && player.getStar(LEVEL.LEVEL_DRAGON) == null)
        {
            showMapTalk();
        }
    }
}
