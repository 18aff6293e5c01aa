/*
 * Shows its talk the first time the map is re-entered with LEVEL_1_4 as the last opened level.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talkTriggers;

import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalkManager;
import com.quateria.kingssmith2.utils.LEVEL;

public class TalkTriggerDurinShop extends AbstractTalkTrigger
{
    /**
     * Held only in this object, so a newly built trigger will show the talk again.
     */
    private boolean alreadyShown = false;

    public TalkTriggerDurinShop(MapTalkManager mapTalkManager, MapTalk mapTalk) {
        super(LEVEL.LEVEL_1_4, mapTalkManager, mapTalk);
    }

    @Override
    protected void mapReentered()
    {
        if (alreadyShown)
        {
            return;
        }

        showMapTalk();
        alreadyShown = true;
    }
}
