package com.quateria.kingssmith2.ingame.goalManager.goal;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

/**
 * Interface for view od goals
 * 
 *
 */
public interface IGoalView
{
	/**
	 * @return view for the goal
	 */
	public ISimpleGUIObject getSimpleGUIObject();
	
	/**
	 * Updates IGoalView
	 * 
	 * @param tpf last frame computation time (in sec)
	 */
	public void update(float tpf);
	
	/**
	 * Makes IGoalView complete
	 */
	public void makeComplete();

	/**
	 * Makes IGoalView incomplete
	 */
	public void makeIncomplete();
}
