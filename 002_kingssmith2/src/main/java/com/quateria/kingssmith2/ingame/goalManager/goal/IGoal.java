package com.quateria.kingssmith2.ingame.goalManager.goal;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

/**
 * Interface for model of goals
 * 
 *
 */
public interface IGoal
{
	/**
	 * Adds listener to the IGoal
	 * 
	 * @param listener - listener to add 
	 */
	public void addGoalListener(IGoalListener listener);
	
	/**
	 * Removes listener of the IGoal
	 * 
	 * @param listener - listener to remove 
	 */
	public void removeGoalListener(IGoalListener listener);
	
	/**
	 * Clears listeners
	 */
	public void clearGoalListeners();
	
	/**
	 * Makes IGoal complete
	 */
	void makeComplete();
	
	/**
	 * Makes IGoal incomplete
	 */
	void makeIncomplete();
	
	/**
	 * @return whether the IGoal is complete
	 */
	public boolean isComplete();
	
	/**
	 * Returns whether there is an ability to re-engage IGoal (by making it incomplete).
	 * This feature is useful, when IGoal has become complete but user decides to continue
	 * and remake it incomplete
	 * 
	 * @return whether this IGoal can be makde incomplete after becoming complete
	 */
	public boolean isReengageble();
	
	/**
	 * @return share view of this goal
	 */
	public ISimpleGUIObject getSimpleGUIObject();
	
	/**
	 * Updates IGoal
	 * 
	 * @param tpf - last frame computation time (in sec)
	 */
	void update(float tpf);
	
	/**
	 * @return whether this goal is extra
	 */
	boolean isExtra();

	/**
	 * May return null, which means the goal has no description and a click on it shows nothing.
	 */
	public String getDescription();
}
