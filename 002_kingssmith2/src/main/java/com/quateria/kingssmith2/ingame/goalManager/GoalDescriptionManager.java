package com.quateria.kingssmith2.ingame.goalManager;

import com.quateria.kingssmith2.ingame.goalManager.goal.IGoal;

import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

/**
 * This intelligent view manages description of a chosen goal.
 * It appears on the right side of every goal. It is visble only when user
 * clicks on a goal. It hides itself some seconds after it becomes shown.
 * It can also be closed by clicking in it; so can be hided immediately.
 * 
 *
 */
class GoalDescriptionManager
{
	//------------------------------------------------------------------------------------------
	//										Variables
	//------------------------------------------------------------------------------------------
	private final SimpleGUIContainer descriptionContainer;
	private final GoalDescription description;
	private final TimerPlugin hideGoalDescriptionTimer;
	
	private IGoal goalWithDescription;
	
	//------------------------------------------------------------------------------------------
	//										Constructor
	//------------------------------------------------------------------------------------------	
	/**
	 * Constructs GoalDescriptionManager. Description is initially hided
	 * 
	 * @param descriptionContainer - container that holds the description
	 */
	private GoalDescriptionManager(SimpleGUIContainer descriptionContainer)
	{
		this.descriptionContainer = descriptionContainer;
		// The countdown advances only through update(tpf). Its tpf is in seconds, so the
		// description hides about 5 seconds after it is shown.
		hideGoalDescriptionTimer = new TimerPlugin(5);
		hideGoalDescriptionTimer.setAutoOff(true);
		hideGoalDescriptionTimer.addListener(new IScriptEventListener() {
			@Override
			public void scriptEventFinished(IScriptEvent event) {
				// description is assigned further down, but the timer stays inactive until
				// showGoalDescription, so it is set by the time this fires.
				description.hide();
			}
		});
		hideGoalDescriptionTimer.setActive(false);
		description = new GoalDescription();		
		// Shares the goal manager's container at index 15, above the dock, which sits at index 0.
		this.descriptionContainer.addSimpleGUIObject(description.getSimpleGUIObject(), 15);
		description.getSimpleGUIObject().setXY(150, -50);
		// Starts hidden. This relies on GoalDescription starting with shown = true.
		description.hide();
		// A click hides the description but leaves the timer running. Its later hide() is a
		// guarded no-op.
		description.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter()
		{
			@Override
			public void leftClicked(int x, int y)
			{
				description.hide();
			}
			@Override
			public void rightClicked(int x, int y)
			{
				description.hide();
			}						
		});
	}
	
	//------------------------------------------------------------------------------------------
	//										Factory methods
	//------------------------------------------------------------------------------------------
	/**
	 * Creates new Instance of GoalDescriptionManager
	 * 
	 * @param descriptionContainer - container that holds the description
	 */
	public static GoalDescriptionManager newInstance(SimpleGUIContainer descriptionContainer)
	{
		return new GoalDescriptionManager(descriptionContainer);
	}

	//------------------------------------------------------------------------------------------
	//											Methods
	//------------------------------------------------------------------------------------------
	/**
	 * Shows description of the requested goal, if it has one
	 */
	void showGoalDescription(IGoal requestedGoal)
	{
		// Goals with a null description are ignored. Whatever description is currently shown stays
		// as it is.
		if(requestedGoal.getDescription() != null)
		{
			description.setText(requestedGoal.getDescription());
			description.show();
			// Reset before activation, so clicking another goal restarts the full countdown.
			hideGoalDescriptionTimer.reset();
			hideGoalDescriptionTimer.setActive(true);
		}
	}
	
	public void update(float tpf)
	{
		hideGoalDescriptionTimer.update(tpf);
	}
}
