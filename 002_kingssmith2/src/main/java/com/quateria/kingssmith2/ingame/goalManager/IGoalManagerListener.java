package com.quateria.kingssmith2.ingame.goalManager;

/**
 * Listener for GoalManager
 * 
 * 
 */
public interface IGoalManagerListener
{
	/**
	 * Triggered when goal manager determines that all goals are complete
	 */
	public void allGoalsComplete();
	
	/**
	 * Triggered when goal manager recieves information that a goal has failed
	 */
	public void goalFailed();
}
