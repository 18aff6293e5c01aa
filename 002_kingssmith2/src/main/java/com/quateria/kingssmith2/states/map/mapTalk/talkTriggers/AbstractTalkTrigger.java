/*
 * Filters map events by level and shows one MapTalk when a subclass condition holds. The public
 * ITalkTrigger methods pass on only events whose level equals this trigger's level, to protected
 * no-argument hooks that do nothing unless overridden.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talkTriggers;

import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalkManager;
import com.quateria.kingssmith2.utils.LEVEL;

abstract class AbstractTalkTrigger implements ITalkTrigger
{
    private final MapTalk mapTalk;
    private final LEVEL level;
    protected final MapTalkManager mapTalkManager;

    public AbstractTalkTrigger(LEVEL level, MapTalkManager mapTalkManager, MapTalk mapTalk)
    {
        this.level = level;
        this.mapTalkManager = mapTalkManager;
        this.mapTalk = mapTalk;
    }

    public void levelApproached(LEVEL level)
    {
        if (level == this.level)
        {
            levelApproached();
        }
    }

    public void mapReentered(LEVEL lastOpenedLevel)
    {
        if (lastOpenedLevel == this.level)
        {
            mapReentered();
        }
    }

    protected void levelApproached() { }

    protected void mapReentered() { }

    /**
     * Marks talk active on the manager, hands it this talk, then initialises and starts its
     * teller; it has no guard of its own, so each call shows the talk again.
     */
    protected void showMapTalk()
    {
        mapTalkManager.setMapTalkActive(true);
        mapTalkManager.activateMapTalk(mapTalk);
        mapTalk.initStoryTeller();
        mapTalk.startTeller();
    }
}
