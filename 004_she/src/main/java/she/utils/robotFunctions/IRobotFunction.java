package she.utils.robotFunctions;

import she.utils.scriptEvents.IScriptEvent;

/**
 * A very primitive IRobotFunction.
 * A Class that can take a time (in seconds) as input and can
 * return another float as a generated output. 
 * <p/>
 * NOTE: This class is not meant to be used by Operas or UI-Classes, since you can not change
 * parameters defined in an subclass using getters/setters.
 * Use {@link #addRobotListener(IRobotFunctionListener)} to register a new listener.
 */
public interface IRobotFunction extends IScriptEvent {

	/**
	 * Adds a IRobotFunctionListener to the list of listeners to notify.<br>
	 * Listeners can be added dynamically.
	 * 
	 * @param listener IRobotFunctionListener to add.
	 */
	public void addRobotListener(IRobotFunctionListener listener);
	
	/**
	 * Removes the given function from the list of listeners.
	 * 
	 * @param listener IRobotFunctionListener to remove.
	 * @see #addRobotListener(IRobotFunctionListener)
	 */
	public void removeRobotListener(IRobotFunctionListener listener);
	
	/**
	 * Clears all listeners. Listeners will not work anymore.
	 * @see #removeRobotListener(IRobotFunctionListener)
	 */
	public void clearRobotListeners();
}
