/*
 * Simulates a rival whose progress climbs in fixed steps up to a capped deadline. Each step is
 * queued as a timer of random length, followed by a command that adds step to progress and
 * notifies the listeners. Steps are requested both when the player advances and by a repeating
 * idle timer, which playerProgressChanged resets. The owner must call update every frame, because
 * the queue and the idle timer only advance there.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.opponentGoal;

import java.util.ArrayList;
import java.util.List;

import she.utils.RandomManager;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;
import she.utils.scriptEvents.ScriptEventQueue;

class Opponent {
    
    private ScriptEventQueue queue;
    
    private int minTime = 1;
    private int maxTime = 20;
    private int nonPushStepTimerTime = 20;
    
    private int numberOfSteps = 25;
    private float deadline = 0.9f;
    private float step;
    /**
     * Upper limit on steps ever scheduled: floor(deadline / step). With the defaults, 0.9 / 0.04
     * gives 22, so progress stops at 0.88 and never reaches 1 while deadline is below 1.
     */
    private int numberOfStepsToDeadline;
    
    /**
     * Counts scheduled steps, not applied ones, so the cap holds even while steps are still
     * waiting in the queue.
     */
    private int stepsMade = 0;
    
    private float progress = 0;
    
    private final TimerPlugin nonPushStepTimer;
    
    private final List<IOpponentListener> listeners = new ArrayList<IOpponentListener>();
    
    public Opponent() {
        queue = new ScriptEventQueue();
        queue.setActive(true);
        // setNumberOfSteps must run before setDeadline, because setDeadline divides by step.
        setNumberOfSteps(numberOfSteps);
        setDeadline(deadline);
        
        nonPushStepTimer = new TimerPlugin(nonPushStepTimerTime);
        // Kept running after each cycle so that it fires repeatedly and the rival keeps moving
        // while the player is idle.
        nonPushStepTimer.setAutoOff(false);
        nonPushStepTimer.addListener(new IScriptEventListener() {
            @Override public void scriptEventFinished(IScriptEvent event) {
                addStepsNormal();
            }
        });
        nonPushStepTimer.setActive(true);
    }
    
    public void addListener(IOpponentListener listener) {
        listeners.add(listener);
    }
    
    public void removeListener(IOpponentListener listener) {
        listeners.remove(listener);
    }
    
    public void clearListeners() {
        listeners.clear();
    }
    
    protected void triggerOpponentsProgressChanged(float progress) {
        for (IOpponentListener listener : listeners) {
            listener.opponentsProgressChanged(progress);
        }
    }
    
    public void setNonPushStepTimerTime(int nonPushStepTimerTime) {
        this.nonPushStepTimerTime = nonPushStepTimerTime;
        nonPushStepTimer.setCycleTime(this.nonPushStepTimerTime);
    }
    
    public void setNumberOfSteps(int steps) {
        numberOfSteps = steps;
        step = 1f / ((float)numberOfSteps);
        
        // Recomputed whenever either factor changes, so both setters keep the cap consistent.
        numberOfStepsToDeadline = (int) Math.round(Math.floor(deadline / step));
    }
    
    public void setDeadline(float deadline) {
        this.deadline = deadline;
        
        numberOfStepsToDeadline = (int) Math.round(Math.floor(this.deadline / step));
    }
    
    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }
    
    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }
    
    public void playerProgressChanged(float playerProgress) {
        // While the player's progress is below 0.5, each push adds one step. From 0.5 on it adds a
        // step only with a 50% chance, which slows the rival once the player is halfway.
        if (playerProgress < 0.5f) {
            addStepsNormal();
        } else {
            addStepsSlow();
        }
        
        // Restarts the idle countdown, so the timer only adds steps during stretches without
        // player progress.
        nonPushStepTimer.reset();
    }

    private void addStepsFast() {
        addStep();
        
        if (RandomManager.random.nextBoolean()) {
            addStep();
        }
    }
    
    private void addStepsNormal() {
        addStep();
    }
    
    private void addStepsSlow() {
        if (RandomManager.random.nextBoolean()) {
            addStep();
        }
    }
    
    private void addStep() {
        if (stepsMade >= numberOfStepsToDeadline) {
            return;
        }
        stepsMade++;
        // Each delay is drawn between minTime and maxTime when the step is scheduled, so changing
        // the range later affects only steps added afterwards.
        queue.addScriptEvent("timer", new TimerPlugin(RandomManager.getRandomFromRangeInt(minTime, maxTime)));
        
        queue.addScriptEvent("addStep", new AbstractScriptCommand() {
            @Override protected void executeCommand() {
                progress += step;
                
                triggerOpponentsProgressChanged(progress);
            }
        });
    }
    
    public void update(float tpf) {
        queue.update(tpf);
        nonPushStepTimer.update(tpf);
    }
}
