/*
 * Receives map events carrying a level; each implementer decides whether to show its talk.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talkTriggers;

import com.quateria.kingssmith2.utils.LEVEL;

public interface ITalkTrigger
{
    void levelApproached(LEVEL level);
    void mapReentered(LEVEL lastOpenedLevel);
}
