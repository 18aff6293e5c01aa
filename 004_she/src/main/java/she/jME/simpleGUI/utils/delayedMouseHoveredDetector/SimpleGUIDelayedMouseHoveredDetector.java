/*
 * Reports the last known mouse position to registered listeners when a TimerPlugin created with
 * the given delay finishes its event. mouseEntered activates that timer and mouseExited
 * deactivates it. simpleGUIObjectUpdated is the only place that advances the timer, so the owner
 * must forward per-frame tpf values to it. mouseMoved stores the coordinates that the timer
 * callback later reads. For detectors built by mouseMoveResetsDelay it also resets the timer on
 * each move, while freeMouseMove detectors keep counting as the mouse moves.
 */
package she.jME.simpleGUI.utils.delayedMouseHoveredDetector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObjectUpdateListener;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public class SimpleGUIDelayedMouseHoveredDetector extends SimpleGUIObjectAdapter implements ISimpleGUIObjectUpdateListener{

    /**
     * Written by mouseMoved and read by the timer callback; both stay 0 until the first move
     * arrives.
     */
    private int lastMouseX, lastMouseY;
    
    private final boolean mouseMoveResets;
    private final float delayTime;
    private final TimerPlugin delayTimer;
    
    /**
     * Copy-on-write, so a listener can add or remove listeners during a callback without
     * disturbing the loop in triggerMouseHoveredLongEnough.
     */
    private List<ISimpleGUDelayedMouseHoveredDetectorListener> listeners;
    
    private SimpleGUIDelayedMouseHoveredDetector(boolean mouseMoveResets, float delayTime) {
	this.mouseMoveResets = mouseMoveResets;
	this.delayTime = delayTime;
	this.delayTimer = new TimerPlugin(this.delayTime);
	delayTimer.setAutoOff(false);
	delayTimer.addListener(new IScriptEventListener() {
	    @Override
	    public void scriptEventFinished(IScriptEvent event) {
		triggerMouseHoveredLongEnough(lastMouseX, lastMouseY);
	    }	    
	});
	// Starts inactive, so nothing counts until mouseEntered turns it on.
	delayTimer.setActive(false);
	this.listeners = new CopyOnWriteArrayList<ISimpleGUDelayedMouseHoveredDetectorListener>();
	
    }
    
    public static SimpleGUIDelayedMouseHoveredDetector mouseMoveResetsDelay(float delayTime) {
	return new SimpleGUIDelayedMouseHoveredDetector(true, delayTime);
    }
    
    public static SimpleGUIDelayedMouseHoveredDetector freeMouseMove(float delayTime) {
	return new SimpleGUIDelayedMouseHoveredDetector(false, delayTime);
    }
    
    
    public void addListener(ISimpleGUDelayedMouseHoveredDetectorListener listener) {
	this.listeners.add(listener);
    }
    
    public void removeListener(ISimpleGUDelayedMouseHoveredDetectorListener listener) {
	this.listeners.remove(listener);
    }
    
    public void clearListeners() {
	this.listeners.clear();
    }
    
    private void triggerMouseHoveredLongEnough(int x, int y) {
	for(ISimpleGUDelayedMouseHoveredDetectorListener listener: this.listeners) {
	    listener.mouseHoveredLongEnough(x, y);
	}
    }
    
    @Override
    public void mouseEntered(ISimpleGUIObject abandonedObject) {	
	this.delayTimer.setActive(true);
    }
    
    @Override
    public void mouseExited(ISimpleGUIObject enteringObject) {
	this.delayTimer.setActive(false);
    }
    
    @Override
    public void mouseMoved(int x, int y, int deltaX, int deltaY) {
	if(this.mouseMoveResets) {
	    this.delayTimer.reset();
	}
	this.lastMouseX = x;
	this.lastMouseY = y;
    }

    @Override
    public void simpleGUIObjectUpdated(float tpf) {
	this.delayTimer.update(tpf);
    }
}
