/*
 * Signals that the level briefing or the debriefing story has finished.
 */
package com.quateria.kingssmith2.ingame.storyTellerManager;

public interface IStoryTellerManagerListener {
    public void briefingEnded();

    public void debriefingEnded();
}
