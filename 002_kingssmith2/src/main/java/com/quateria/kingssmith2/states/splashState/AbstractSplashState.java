/*
 * Shows a splash screen for a set time and then reports its end. A TimerPlugin is created inactive
 * and is switched on by reinit. Each update call advances it by the frame's tpf. When its event
 * finishes, the splash listeners are told, and then the state deactivates itself. Subclasses
 * supply the background image and may replace the timer's cycle time.
 */
package com.quateria.kingssmith2.states.splashState;

import com.quateria.kingssmith2.states.AbstractGameState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public abstract class AbstractSplashState extends AbstractGameState {
	
    /**
     * Default cycle time for the timer, in the same units as tpf; the one-argument subclass
     * constructors overwrite it with setCycleTime.
     */
    private static final float SPLASH_TIME = 3f;
	
	private final List<ISplashStateListener> listeners = 
    		new CopyOnWriteArrayList<ISplashStateListener>();
	protected final TimerPlugin timer;
	
	public AbstractSplashState(String name) {
		super(name);
		timer = new TimerPlugin(SPLASH_TIME);
		timer.setAutoOff(true);
		timer.addListener(new IScriptEventListener() {
			
			@Override
			public void scriptEventFinished(IScriptEvent event) {
				// Listeners are notified before deactivate is called.
				triggerSplashFinished();
	            deactivate();
			}
		});
		timer.setActive(false);
	}
	
	public void addListener(ISplashStateListener listener) {
        listeners.add(listener);
    }
    
    public void removeListener(ISplashStateListener listener) {
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }
    
    private void triggerSplashFinished() {
        for(ISplashStateListener listener : listeners){
            listener.splashFinished();
        }
    }
	
	@Override
    protected void reinit() {
        super.reinit();
        timer.setActive(true);
    }
	
	@Override
    public void update(float tpf) {
        super.update(tpf);
        timer.update(tpf);
	}
}
