/*
 * Empty implementation of every ITimeManagerListener callback, so a subclass overrides only the
 * events it cares about and ignores the rest.
 */
package com.quateria.kingssmith2.ingame.timeManager;

public class TimeManagerAdapter implements ITimeManagerListener {

    @Override
    public void timerEnded() {

    }

    @Override
    public void timerPaused() {

    }

    @Override
    public void timerStarted(int levelTime) {

    }

    @Override
    public void timerUnpaused() {

    }

    @Override
    public void actualTimeChanged(float newTime) {

    }
}
