/*
 * Callbacks that a TimeManager sends to each registered listener as its timer changes state.
 */
package com.quateria.kingssmith2.ingame.timeManager;

public interface ITimeManagerListener {
    void timerStarted(int levelTime);
    void timerEnded();
    void timerPaused();
    void timerUnpaused();
    void actualTimeChanged(float newTime);
}
