/*
 * Shows its talk on every approach to LEVEL_ENT while the player cannot speak Entish. Once
 * speakEntish returns true, the talk stops appearing.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talkTriggers;

import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalkManager;
import com.quateria.kingssmith2.utils.LEVEL;

public class TalkTriggerEntCantSpeak extends AbstractTalkTrigger
{
    public TalkTriggerEntCantSpeak(MapTalkManager mapTalkManager, MapTalk mapTalk) {
        super(LEVEL.LEVEL_ENT, mapTalkManager, mapTalk);
    }

    @Override
    protected void levelApproached()
    {
        if (!PlayerManager.INSTANCE.getPlayer().speakEntish())
        {
            showMapTalk();
        }
    }
}
