/*
 * Shows its talk on every map re-entry whose last opened level is LEVEL_1_2; with no guard flag it
 * repeats each time.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talkTriggers;

import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalkManager;
import com.quateria.kingssmith2.utils.LEVEL;

public class TalkTriggerDurinMap extends AbstractTalkTrigger
{
    public TalkTriggerDurinMap(MapTalkManager mapTalkManager, MapTalk mapTalk) {
        super(LEVEL.LEVEL_1_2, mapTalkManager, mapTalk);
    }

    @Override
    protected void mapReentered() {
        showMapTalk();
    }
}
