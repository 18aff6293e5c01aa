package com.quateria.kingssmith2.ingame.goalManager;

import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoalView;
import com.quateria.kingssmith2.ingame.goalManager.goal.IGoal;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.macDock.MacDock;
import she.jME.simpleGUI.utils.dockingContainer.DockingContainer;

import utils.Vector3D;

/**
 * View for goal manager
 * 
 * 
 */
class GoalManagerView
{
	//------------------------------------------------------------------------------------------
	//							 				Variables
	//------------------------------------------------------------------------------------------
	private SimpleGUIContainer container;
	private MacDock macDock;
	
	//------------------------------------------------------------------------------------------
	//						 				Constructor
	//------------------------------------------------------------------------------------------
	public GoalManagerView()
	{
		initGUI();
	}
	
	private void initGUI()
	{		
		container = new SimpleGUIContainer("goalManagerView_container");
		// Items are 91 wide and 36.5 - 1 = 35.5 tall along the vertical axis, with a scale factor
		// of 2 and a wave length of 4. makeMiniature later changes the last two.
		macDock = MacDock.Builder.vertical("goalManagerView_macDock")
			.setAttachStyle(MacDock.MAC_DOCK_ATTACH_STYLE.TOP_RIGHT)
			.setDockingStyle(DockingContainer.DOCKING_STYLE.HEAD)
			.setItemSizeMinorAxis(AbstractGoalView.getGoalWidth())
			.setItemSizeMajorAxis(AbstractGoalView.getGoalHeight() - 1)
			.setScaleFactor(2)
			.setWaveLength(4)
			.build();
		container.addSimpleGUIObject(macDock, 0);
	}
	
	//------------------------------------------------------------------------------------------
	//						 				Mathods
	//------------------------------------------------------------------------------------------
	/**
	 * @return reference to GoalManagerView
	 */
	public ISimpleGUIObject getSimpleGUIObject()
	{
		return container;
	}
	
	/**
	 * @return reference to container that holds IGoal descriptions
	 */
	public SimpleGUIContainer getGoalDescriptionContainer()
	{
		// This is the same container as getSimpleGUIObject. Descriptions are layered over the dock
		// rather than held in a separate view.
		return container;
	}
	
	/**
	 * Adds goal to the GoalManagerView. If goal is normal - it will be added to macDock. If goal
	 * is extra it will be added directly to the container.
	 * 
	 * @param goal goal to add
	 */	
	public void addGoal(IGoal goal)
	{
		// An extra goal bypasses the dock and goes straight into the container at index 0, so the
		// dock's scale factor and wave length never touch it.
		if(goal.isExtra())
		{
			container.addSimpleGUIObject(goal.getSimpleGUIObject(), 0);
		}
		else
		{
			macDock.addObject(goal.getSimpleGUIObject());
		}
	}
	
	/**
	 * Removes goal from the GoalManagerView
	 * 
	 * @param goal goal to remove
	 */
	public void removeGoal(IGoal goal)
	{
		// isExtra must return the same value as when the goal was added. Otherwise removal targets
		// the wrong parent.
		if(goal.isExtra())
		{
			container.removeSimpleGUIObject(goal.getSimpleGUIObject());
		}
		else
		{
			macDock.removeObject(goal.getSimpleGUIObject());
		}
	}
	
	/**
	 * Updates GoalManagerView.
	 * 
	 * @param tpf last frame computation time (in sec)
	 */
	public void update(float tpf)
	{
	//TODO - NOT IMPLEMENTED
	}
	
	/**
	 * @return multiplier to become miniature
	 */
	float getMiniatureMult()
	{
		return 0.65f;
	}
	
	/**
	 * Smalls the GoalManagerView
	 */
	void makeMiniature()
	{
		// Only x and y shrink; z stays 1.
		macDock.setLocalScale(Vector3D.fromCoordinates(getMiniatureMult(), getMiniatureMult(), 1));
		// 2 / 0.65 is about 3.08.
		macDock.setScaleFactor(2 / getMiniatureMult());
		macDock.setWaveLength(6);
	}
}
