package com.quateria.kingssmith2.ingame.goalManager.goal;

/**
 * Listener of IGoal
 * 
 * 
 */ 
public interface IGoalListener
{
	/**
	 * Called when goal has completed
	 * 
	 * @param goal - goal that has completed
	 */
	void goalBecomeComplete(IGoal goal);
	
	/**
	 * Called when goal has become incomplete
	 * 
	 * @param goal - goal that has become incomplete
	 */	
	void goalBecomeIncomplete(IGoal goal);

	/**
	 * Called when goal has failed
	 * 
	 * @param goal - goal that has failed
	 */
	void goalFailed(IGoal goal);

	/**
	 * Called when goal description has been requested
	 * 
	 * @param goal - goal description of which was requested
	 */
	void goalDescriptionRequested(IGoal goal);
}
