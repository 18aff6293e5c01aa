/*
 * Models one worker: its idle or working status, its view, and whether it is a monkey, which picks
 * its speed range. Status changes are sent to listeners at once, and each setter notifies even
 * when the status does not change. Listeners are kept in a CopyOnWriteArrayList, so listeners can
 * be added or removed during a notification without breaking the loop.
 */
package com.quateria.kingssmith2.ingame.workerManager.worker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.RandomManager;

public class Worker {

    enum WORKER_STATUS {IDLE,WORKING};
    
    private static float HUMAN_WORKER_SPEED_MIN = 130f;
    private static float HUMAN_WORKER_SPEED_MAX = 160f;
    private static float MONKEY_WORKER_SPEED_MIN = 180f;
    private static float MONKEY_WORKER_SPEED_MAX = 210f;
    
    private WORKER_STATUS status;
    private final IWorkerView view;
    private final boolean isMonkey;
    private final List<IWorkerListener> listeners = new CopyOnWriteArrayList<IWorkerListener>();
    
    private Worker(IWorkerView view, boolean isMonkey){
        this.view = view;
        this.isMonkey = isMonkey;
        // Runs before any listener can be added, so the first idle state is set without notifying
        // anyone.
        setWorkerIdle();
    }
    
    public static Worker idleHumanWorker() {
    	return new Worker(new HumanWorkerView(), false);
    }
    
    public static Worker idleMonkeyGoodWorker() {
    	return new Worker(new MonkeyGoodWorkerView(), true);
    }
    
    public static Worker idleMonkeyEvilWorker() {
    	return new Worker(new MonkeyEvilWorkerView(), true);
    }

    public void addListener(IWorkerListener listener) {
        listeners.add(listener);
    }
    
    public void removeListener(IWorkerListener listener) {
        listeners.remove(listener);
    }
    
    private void triggerWorkerBecomeIdle() {
        for(IWorkerListener listener : listeners) {
            listener.workerBecomeIdle(this);
        }
    }
    
    private void triggerWorkerBecomeWorking() {
        for(IWorkerListener listener : listeners) {
            listener.workerBecomeWorking(this);
        }
    }
    
    public void clearListeners() {
        listeners.clear();
    }
    
    public boolean isMonkey() {
        return isMonkey;
    }
    
    public float getSpeed() {
    	float min = isMonkey()? MONKEY_WORKER_SPEED_MIN : HUMAN_WORKER_SPEED_MIN;
    	float max = isMonkey()? MONKEY_WORKER_SPEED_MAX : HUMAN_WORKER_SPEED_MAX;
    	// Gives a new random value on every call: between 130 and 160 for humans, and between 180
    	// and 210 for monkeys.
    	return RandomManager.getRandomFromRangeFloat(min, max);
    }
    
    public boolean isIdle() {
        if(status==WORKER_STATUS.IDLE) {
            return true;
        }
        return false;
    }
    
    public void setWorkerIdle() {
        status = WORKER_STATUS.IDLE;
        triggerWorkerBecomeIdle();
    }
    
    /**
     * WorkerManager.sendWorkers calls this when it dispatches a worker, and
     * WorkerManager.workerFinishedWork undoes it.
     */
    public void setWorkerWorking() {
        status = WORKER_STATUS.WORKING;
        triggerWorkerBecomeWorking();
    }
    
    public ISimpleGUIObject getSimpleGUIObject() {
        return view.getSimpleGUIObject();
    }
    
}
