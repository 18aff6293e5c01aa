package com.quateria.kingssmith2.ingame.goalManager;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoalView;
import com.quateria.kingssmith2.ingame.goalManager.goal.IGoal;
import com.quateria.kingssmith2.ingame.goalManager.goal.IGoalListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

/**
 * Manager that holds goals and manages them as well as their statuses.
 * 
 * 
 */
public class GoalManager
{
	//------------------------------------------------------------------------------------------
	//										Variables
	//------------------------------------------------------------------------------------------
	private final GoalManagerView view;
	/**
	 * Copy-on-write lists let goal and manager listeners add or remove entries while update() or a
	 * trigger loop iterates over them.
	 */
	private final List<IGoal> goals;
	private final IGoalListener goalListener;
	private final List<IGoalManagerListener> listeners;
	private final GoalDescriptionManager goalDescriptionManager;
	
	/**
	 * Never cleared, not even by removeGoal. Once an extra goal is added, no further goal of
	 * either kind can be added to this manager.
	 */
	private boolean extraGoalSet = false;
	
	//------------------------------------------------------------------------------------------
	//										Constructor
	//------------------------------------------------------------------------------------------	
	/**
	 * Constructs GoalManager that holds goals and show them in the left top corner of the GUI. 
	 */
	private GoalManager()
	{
		view = new GoalManagerView();
		// Descriptions go into the same container as the dock, so they move and scale with the
		// whole view.
		goalDescriptionManager = GoalDescriptionManager.newInstance(view.getGoalDescriptionContainer());
		
		goals = new CopyOnWriteArrayList<IGoal>();
		goalListener = createGoalListener();
		listeners = new CopyOnWriteArrayList<IGoalManagerListener>();
		// With a goal size of 91 x 36.5 this is (-400 + 45.5, 300 - 36.5) = (-354.5, 263.5).
		getSimpleGUIObject().setXY(-400.0f + getOffsetX(), 
				300.0f + getOffsetY());
	}
	
	//------------------------------------------------------------------------------------------
	//										Factory
	//------------------------------------------------------------------------------------------
	/**
	 * Creates new instance of GoalManager
	 */
	public static GoalManager newInstance()
	{
		return new GoalManager();
	}
	
	//------------------------------------------------------------------------------------------
	//										Accessible fields
	//------------------------------------------------------------------------------------------
	/**
	 * @return horizontal difference between upper-left corner of the screen and the upper-left 
	 * corner of first goal
	 */
	public static float getOffsetX()
	{
		return AbstractGoalView.getGoalWidth() / 2.0f;
	}
	
	/**
	 * @return vertical difference between upper-left corner of the screen and the upper-left 
	 * corner of first goal
	 */
	public static float getOffsetY()
	{
		return -AbstractGoalView.getGoalHeight();
	}
	
	//------------------------------------------------------------------------------------------
	//										Manage listeners
	//------------------------------------------------------------------------------------------
	/**
	 * @param listener - listener to add
	 */
	public void addListener(IGoalManagerListener listener)
	{
		listeners.add(listener);
	}
	
	/**
	 * @param listener - listener to remove
	 */
	public void removeListener(IGoalManagerListener listener)
	{
		listeners.remove(listener);
	}
	
	/**
	 * Clear list of listeners
	 */
	public void clearListeners()
	{
		listeners.clear();
	}
	
	//------------------------------------------------------------------------------------------
	//									Private listener methods
	//------------------------------------------------------------------------------------------
	private void triggerAllGoalCompleted()
	{
		// Iterates a snapshot, so a listener can remove itself from inside its callback.
		for(IGoalManagerListener listener : listeners)
		{
			listener.allGoalsComplete();
		}
	}
	
	private void triggerGoalFailed()
	{
		for(IGoalManagerListener listener : listeners)
		{
			listener.goalFailed();
		}		
	}
	
	//------------------------------------------------------------------------------------------
	//									Private goal listener methods
	//------------------------------------------------------------------------------------------	
	private IGoalListener createGoalListener()
	{
		return new IGoalListener()
		{
			@Override
			public void goalBecomeIncomplete(IGoal goal) 
			{
				//no actions
			}
			@Override
			public void goalBecomeComplete(IGoal goal)
			{
				// Every goal is rechecked on each completion. allGoalsComplete fires again each
				// time a goal completes while all are complete.
				if(areAllGoalsComplete())
				{
					triggerAllGoalCompleted();	
				}
			}
			@Override
			public void goalFailed(IGoal goal)
			{
				// Each failure is forwarded at once, with no check of the other goals.
				triggerGoalFailed();
			}
			@Override
			public void goalDescriptionRequested(IGoal goal)
			{
				goalDescriptionManager.showGoalDescription(goal);
			}
		};
	}
	
	/**
	 * Returns true for an empty goal list.
	 */
	private boolean areAllGoalsComplete()
	{
		for(IGoal gg : goals)
		{
			if(!gg.isComplete())
			{
				return false;
			}
		}
		
		return true;
	}
	
	//------------------------------------------------------------------------------------------
	//										Manage goals
	//------------------------------------------------------------------------------------------
	/**
	 * Adds new goal to the GoalManager
	 * 
	 * @param goal - goal to add
	 */
	public void addGoal(IGoal goal)
	{
		// An extra goal is only accepted as the sole goal. Normal goals are rejected once an extra
		// one is present. Both cases throw KS2Exception.
		if(goal.isExtra())
		{
			if(extraGoalSet)
			{
				throw new KS2Exception("There cannot be more that one extra goal per level");
			}
			if(goals.size() > 0)
			{
				throw new KS2Exception("Cannot mix extra and non-extra goals");
			}
			extraGoalSet = true;
		}
		else
		{
			if(extraGoalSet)
			{
				throw new KS2Exception("Cannot mix extra and non-extra goals");
			}
		}
		// The goal is listened to only after it is in the list and the view. A completion then
		// always sees it counted in areAllGoalsComplete.
		goals.add(goal);
		view.addGoal(goal);
		goal.addGoalListener(goalListener);		
	}

	/**
	 * Removes goal from the GoalManager
	 * 
	 * @param goal - goal to remove
	 */
	public void removeGoal(IGoal goal)
	{
		// Removing a goal that was never added still calls view.removeGoal. The list and listener
		// removals are then no-ops.
		view.removeGoal(goal);
		goals.remove(goal);
		goal.removeGoalListener(goalListener);
	}
	
	//------------------------------------------------------------------------------------------
	//										Manage view
	//------------------------------------------------------------------------------------------
	/**
	 * @return reference to GoalManager view
	 */
	public ISimpleGUIObject getSimpleGUIObject()
	{
		return view.getSimpleGUIObject();
	}
	
	//------------------------------------------------------------------------------------------
	//										Manage update
	//------------------------------------------------------------------------------------------	
	/**
	 * Updates GoalManager with specified tpf
	 *  
	 * @param tpf - last frame computation time
	 */
	public void update(float tpf)
	{
		view.update(tpf);
		goalDescriptionManager.update(tpf);

		// Goals added or removed during this loop only take effect in the next update.
		for(IGoal gg : goals)
		{
			gg.update(tpf);
		}
	}
	
	//------------------------------------------------------------------------------------------
	//										Control size
	//------------------------------------------------------------------------------------------	
	/**
	 * Smalls the GoalManager
	 */
	public void makeMiniature()
	{
		view.makeMiniature();
		// Only x shrinks with the multiplier: -400 + 45.5 * 0.65 = -370.425. y stays 263.5.
		getSimpleGUIObject().setXY(-400.0f + getOffsetX() * view.getMiniatureMult(), 
				300.0f + getOffsetY());
	}
}
