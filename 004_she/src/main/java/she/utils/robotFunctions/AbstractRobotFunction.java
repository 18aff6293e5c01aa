package she.utils.robotFunctions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.utils.scriptEvents.IScriptEventListener;

/**
 * Very primitive robotFunction. A Class that can take a time (in seconds) as input and can
 * return another float as a generated output. 
 * <p/>
 * NOTE: This class is not meant to be used by Operas or UI-Classes, since you can not change
 * parameters defined in an subclass using getters/setters.
 */
public abstract class AbstractRobotFunction implements IRobotFunction {

	/**
	 * All listeners that are notified whenever the value of this
	 * robot function changes.
	 */
	private final List<IRobotFunctionListener> robotListeners;
	
	/**
	 * All listeners that are listening to this transformation 
	 * and want to notice when the transformation is done with its job.
	 */
	private final List<IScriptEventListener> scriptListeners;
	
	/**
	 * TRUE means the transformation is currently running.<br> 
	 * FALSE means the transformation is currently NOT running.
	 * The IRobotFunction is not active.
	 */
	private boolean active;
	
	/**
	 * Creates a new instance of Class AbstractRobotFunction.
	 */
	public AbstractRobotFunction() {
		// Copy-on-write lists let a listener add or remove listeners, or reset and reactivate the
		// function, during a notification. Each loop iterates a snapshot, so a listener added
		// mid-loop is first called on the next trigger.
		robotListeners  = new CopyOnWriteArrayList<IRobotFunctionListener>();
		scriptListeners = new CopyOnWriteArrayList<IScriptEventListener>();
		// The function starts active without onActivate() being called.
		active = true;
	}
	
	@Override
	public void addRobotListener(IRobotFunctionListener listener) {
		robotListeners.add(listener);
	}
	
	@Override
	public void removeRobotListener(IRobotFunctionListener listener) {
		robotListeners.remove(listener);
	}
	
	@Override
	public void clearRobotListeners() {
		robotListeners.clear();
	}
	
	/**
	 * Script listeners only hear about finishing; values go to the robot listeners.
	 */
	public void addListener(IScriptEventListener listener) {
		scriptListeners.add(listener);
	}
	
	public void removeListener(IScriptEventListener listener) {
		scriptListeners.remove(listener);
	}
	
	public void clearListeners() {
		scriptListeners.clear();
	}
	
	public boolean isActive() {
		return active;
	}

	/**
	 * Notifies all IRobotFunctionListeners about the fact that the value has changed.
	 */
	protected void triggerValueChanged(float value) {
		for (IRobotFunctionListener listeners : robotListeners) {
			listeners.valueChanged(value);
		}
	}
	
	/**
	 * Notifies all IScriptEventListeners that this IRobotFunction is done and finished with 
	 * what it was bound to do.
	 */
	protected void triggerRobotFunctionFinished() {
		for (IScriptEventListener listener : scriptListeners) {
			listener.scriptEventFinished(this);
		}
	}
	
	/**
	 * Sets the value active and calls {@link #onActivate()} if TRUE or {@link #onDeactivate()} if FALSE.<br>
	 * <br>
	 * Note: This does nothing when the new value is the same as the actual one. {@link #onActivate()} is only
	 * called if 'active' is set from FALSE to TRUE.
	 * 
	 * @param active
	 */
	public void setActive(boolean active) {
		// Only real transitions reach onActivate() or onDeactivate().
		if (this.active == active) {
			return;
		}
		// The flag is set before the callback, so callbacks already see the new state.
		this.active = active;
		if (this.active) {
			onActivate();
		} else {
			onDeactivate();
		}
	}
	
	/**
	 * Updates this IRobotFunction using the passed time-per-frame value, only if
	 * this IRobotFunction is active.<br>
	 * The actual work / math is done in {@link #onUpdate(float)}.
	 * 
	 * @param tpf
	 */
	public void update(float tpf) {
		// While inactive, tpf is dropped rather than accumulated, so time spent inactive is never
		// caught up later.
		if (active) {
			onUpdate(tpf);
		}
	}
	
	/**
	 * Called, when this robot-function is updated using {@link #update(float)}, but only
	 * as long as {@link #active} is TRUE.
	 * 
	 * @param tpf Time passed per frame used to modify / progress the simulated, time dependent logic.
	 */
	protected abstract void onUpdate(float tpf);
	
	/**
	 * Called when this IRobotFunction is activated using {@link #setActive(boolean)}.
	 */
	protected abstract void onActivate();
	
	/**
	 * Called when this IRobotFunction is deactivated using {@link #setActive(boolean)}.
	 */
	protected abstract void onDeactivate();

}
