/*
 * Runs a scripted story held in a ScriptEventQueue. A synchronizing event watches both the queue
 * and a skip event, and when it finishes, the story listeners are told. initStoryTeller builds
 * these three events and then calls the subclass hooks initStory and initTeller. startTeller
 * switches the synchronizer on, and update drives it each frame. As an ILoader, it also passes
 * progress values and task text on to loader listeners.
 */
package com.quateria.kingssmith2.states.storyTeller;

import com.quateria.kingssmith2.utils.chatBox.IChatBoxListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.utils.loadingBatch.ILoader;
import she.utils.loadingBatch.ILoaderListener;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;
import she.utils.scriptEvents.ScriptEventQueue;
import she.utils.scriptEvents.interactionEvent.InteractionEvent;
import she.utils.scriptEvents.synchronizationScriptEvent.SynchronizationScriptEventFirstFinished;

public abstract class Storyteller implements ILoader, IChatBoxListener {
	protected ScriptEventQueue queue;
	
	private InteractionEvent skipEvent;
	private SynchronizationScriptEventFirstFinished firstFinished;
	
	private List<ILoaderListener> loadingListeners = 
    		new ArrayList<ILoaderListener>();
	
	public void addLoaderListener(ILoaderListener listener){
        loadingListeners.add(listener);
    }
    
    public void removeLoaderListener(ILoaderListener listener){
        loadingListeners.remove(listener);
    }

    public void clearLoaderListeners(){
        loadingListeners.clear();
    }
    
    public void triggerProgressChanged(float progress){
        for(ILoaderListener listener : loadingListeners){
            listener.progressChanged(progress);
        }
    }
    
    public void triggerTaskChanged(String task){
        for(ILoaderListener listener : loadingListeners){
            listener.taskChanged(task);
        }
    }
	
	/**
	 * Copy-on-write, so a listener may add or remove listeners while storyIsOver is being
	 * dispatched.
	 */
	private final List<IStorytellerListener> listeners = 
    		new CopyOnWriteArrayList<IStorytellerListener>();
	
	public void addListener(IStorytellerListener listener) {
        listeners.add(listener);
    }
    
    public void removeListener(IStorytellerListener listener) {
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }
    
    private void triggerStoryIsOver() {
        for(IStorytellerListener listener : listeners){
            listener.storyIsOver();
        }
    }
	
	protected abstract void initStory();
	protected abstract void initTeller();
	
	/**
	 * Must run before startTeller or skip, since both use fields set here. The queue and the
	 * synchronizer both start inactive, so nothing moves on until startTeller is called.
	 */
	public void initStoryTeller() {
		queue = new ScriptEventQueue();
		queue.setActive(false);
		
		skipEvent = new InteractionEvent();
		
		firstFinished = new SynchronizationScriptEventFirstFinished();
		firstFinished.addScriptEventToSynchronize(queue);
		firstFinished.addScriptEventToSynchronize(skipEvent);
		firstFinished.setAutoOff(true);
		firstFinished.setActive(false);
		firstFinished.addListener(new IScriptEventListener() {
			@Override
			public void scriptEventFinished(IScriptEvent event) {
				triggerStoryIsOver();
			}
		});
		
		initStory();
		
		initTeller();
    }
	
	public void startTeller() {
		firstFinished.setActive(true);
	}
	
	/**
	 * The null check makes update do nothing when it is called before initStoryTeller.
	 */
	public void update(float tpf) {
	    if (firstFinished != null)
	    	firstFinished.update(tpf);
	}
	
	protected void reactOnSkipOnly() {}
    public void proceed() {}
    /**
     * Completes the skip interaction that the synchronizer watches, then calls the skip-only hook;
     * reactOnSkipOnly and proceed do nothing unless a subclass overrides them.
     */
    public void skip() {
    	skipEvent.interacted();
    	reactOnSkipOnly();
    }
}
