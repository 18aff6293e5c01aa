/*
 * Shows its talk whenever LEVEL_BONUS_1 is approached while the manager reports that level
 * blocked. No flag is kept, so every approach to a still-blocked level repeats the talk.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talkTriggers;

import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalkManager;
import com.quateria.kingssmith2.utils.LEVEL;

public class TalkTriggerBonus1 extends AbstractTalkTrigger
{
    public TalkTriggerBonus1(MapTalkManager mapTalkManager, MapTalk mapTalk) {
        super(LEVEL.LEVEL_BONUS_1, mapTalkManager, mapTalk);
    }

    @Override
    protected void levelApproached() {
        if (mapTalkManager.isLevelBlocked(LEVEL.LEVEL_BONUS_1))
        {
            showMapTalk();
        }
    }
}
