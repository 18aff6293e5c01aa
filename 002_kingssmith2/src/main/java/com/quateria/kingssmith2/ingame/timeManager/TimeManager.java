/*
 * Tracks a level's elapsed play time with a TimerPlugin, passes start, pause, unpause, end and
 * time-change events to registered listeners, and grades the elapsed time as a STAR. Instances
 * come from newInstance with the timer built inactive, so nothing counts until start is called,
 * and time only moves when the owner calls update each frame. The timer's finish event sets
 * timerFinished, which nothing here clears. From then on, pushTimeBack measures from the cycle
 * time and the star is always BRONZE.
 */
package com.quateria.kingssmith2.ingame.timeManager;

import com.quateria.kingssmith2.utils.STAR;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public class TimeManager {
    private int levelTime = 60; // 60 seconds is the starting level time.
    private final TimerPlugin timer;

    /**
     * Copy-on-write list: each trigger loop walks a snapshot, so a listener can add or remove
     * listeners inside a callback without a ConcurrentModificationException.
     */
    private final List<ITimeManagerListener> listeners;
    private boolean timerFinished = false;

    private TimeManager(){
        timer = new TimerPlugin(this.levelTime);
        timer.setAutoOff(true);
        timer.addListener(new IScriptEventListener() {
            @Override
            public void scriptEventFinished(IScriptEvent event) {
                // Set before notifying, so a listener that calls getStarFromActualTime or
                // pushTimeBack from timerEnded already sees the finished state.
                TimeManager.this.timerFinished = true;
                TimeManager.this.triggerTimerEnded();
            }
        });
        timer.setActive(false);
        this.listeners = new CopyOnWriteArrayList<ITimeManagerListener>();
    }

    public static TimeManager newInstance(){
        return new TimeManager();
    }

    public void addListener(ITimeManagerListener listener){
        this.listeners.add(listener);
    }
    public void removeListener(ITimeManagerListener listener){
        this.listeners.remove(listener);
    }
    public void clearListeners(){
        this.listeners.clear();
    }

    private void triggerTimerEnded(){
        for(ITimeManagerListener listener : this.listeners){
            listener.timerEnded();
        }
    }
    private void triggerTimerStarted(int levelTime){
        for(ITimeManagerListener listener : this.listeners){
            listener.timerStarted(levelTime);
        }
    }
    private void triggerTimerPaused() {
        for(ITimeManagerListener listener : this.listeners){
            listener.timerPaused();
        }
    }
    private void triggerTimerUnpaused() {
        for(ITimeManagerListener listener : this.listeners){
            listener.timerUnpaused();
        }
    }
    private void triggerActualTimeChanged(){
        for(ITimeManagerListener listener : this.listeners){
            // Reads the timer's elapsed time once for each listener, after setActualTime has
            // stored the new value.
            listener.actualTimeChanged(this.timer.getElapsedTime());
        }
    }

    private void setActualTime(float newTime){
        this.timer.setElapsedTime(newTime);
        this.triggerActualTimeChanged();
    }

    public void pushTimeBack(float timeAmount){
        if(this.timerFinished){
            // After the end, the new time is measured back from the cycle length: with a 60 second
            // level, pushing back 15 gives 45.
            float time = this.timer.getCycleTime() - timeAmount;
            time = Math.max(0f, time);
            this.setActualTime(time);
        } else {
            // While running, subtracts from the elapsed time and clamps at zero: elapsed 40 minus
            // 15 gives 25, and minus 50 gives 0.
            float time = this.timer.getElapsedTime() - timeAmount;
            time = Math.max(0f, time);
            this.setActualTime(time);
        }
    }

    public float getActualTime() {
        return this.timer.getElapsedTime();
    }
    public int getLevelTime() {
        return this.levelTime;
    }

    public void setLevelTime(int time){
        this.levelTime = time;
        // Resets the timer so the new cycle counts from its start; listeners are not notified
        // here.
        this.timer.setCycleTime(this.levelTime);
        this.timer.reset();
    }

    public void start(){
        this.timer.setActive(true);
        this.triggerTimerStarted(this.levelTime);
    }
    public void pause(){
        this.timer.pause();
        this.triggerTimerPaused();
    }
    public void unpause(){
        this.timer.unpause();
        this.triggerTimerUnpaused();
    }

    public void update(float tpf){
        this.timer.update(tpf);
    }

    /**
     * Get the available STAR's based on how much time has elapsed within the timer.
     */
    public STAR getStarFromActualTime() {
        if(this.timerFinished){
            // If the timer ended, only BRONZE is given.
            return STAR.BRONZE;
        } else {
            float elapsedTime = this.timer.getElapsedTime();
            float totalTime = (float) this.levelTime;
            // With the 60 second default, elapsed time up to 30 gives GOLD, up to 45 gives SILVER
            // and anything later gives BRONZE; the bounds use levelTime, not the timer's cycle
            // time.
            if (elapsedTime <= totalTime/2f) {
                return STAR.GOLD;
            } else if (elapsedTime <= totalTime * 0.75f) {
                return STAR.SILVER;
            } else {
                return STAR.BRONZE;
            }
        }
    }
}
