package com.quateria.kingssmith2.ingame.goalManager.goal;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;

/**
 * Abstract implementation of a goal
 * 
 *
 */
public abstract class AbstractGoal implements IGoal
{
	//------------------------------------------------------------------------------------------
	//										Variables
	//------------------------------------------------------------------------------------------
	private IGoalView view;
	private boolean complete = false;
	/**
	 * Copy-on-write, so a listener may remove itself while a trigger loop is running.
	 */
	private final List<IGoalListener> listeners = new CopyOnWriteArrayList<IGoalListener>();
	private final String description;	// can be null
	
	//------------------------------------------------------------------------------------------
	//										Constructor
	//------------------------------------------------------------------------------------------
	/**
	 * Constructs new AbstractGoal with description from a given key
	 * 
	 * @param descriptionKey key of the goal description (can be null)
	 */
	public AbstractGoal(String descriptionKey)
	{
		// A null key yields a null description, and the description manager then shows nothing for
		// this goal.
		if(descriptionKey != null)
		{
			description = ResourceText.INSTANCE.getResourceTextFactory()
					.getGoalDescription(descriptionKey);
		}
		else
		{
			description = null;
		}
	}

	
	//------------------------------------------------------------------------------------------
	//										Methods from IGoal
	//------------------------------------------------------------------------------------------		
	@Override
	public void addGoalListener(IGoalListener listener)
	{
		listeners.add(listener);
	}
	
	@Override
	public void removeGoalListener(IGoalListener listener)
	{
		listeners.remove(listener);
	}

	@Override
	public void clearGoalListeners() 
	{
		listeners.clear();
	}
	
	/**
	 * Triggers event that goal has become complete
	 */
	protected void triggerGoalBecomeComplete()
	{
		for(IGoalListener listener : listeners)
		{
			listener.goalBecomeComplete(this);
		}
	}
	
	/**
	 * Triggers event that goal has become incomplete
	 */
	protected void triggerGoalBecomeIncomplete()
	{
		for(IGoalListener listener : listeners)
		{
			listener.goalBecomeIncomplete(this);
		}
	}
	
	/**
	 * Triggers event that goal has failed
	 */
	protected void triggerGoalFailed()
	{
		for(IGoalListener listener : listeners)
		{
			listener.goalFailed(this);
		}
	}
	
	/**
	 * Triggers event that user requested description of this goal
	 */
	protected void triggerGoalDescriprionRequested()
	{
		for(IGoalListener listener : listeners)
		{
			listener.goalDescriptionRequested(this);
		}
	}
	
	@Override
	public boolean isComplete()
	{
		return complete;
	}

	@Override
	public void makeComplete()
	{
		// No listener is notified here; subclasses must call triggerGoalBecomeComplete themselves.
		// setGoalView must already have run. The sound plays on every call, even when the goal is
		// already complete.
		complete = true;
		view.makeComplete();
		SoundSystemManager.INSTANCE.playSound("cink2.ogg");
	}

	@Override
	public void makeIncomplete()
	{
		// Like makeComplete, this fires no listener event; subclasses call
		// triggerGoalBecomeIncomplete.
		complete = false;
		view.makeIncomplete();
	}

	/**
	 * Sets view of the goal
	 * 
	 * @param view - new view to set
	 */
	protected void setGoalView(IGoalView view)
	{
		// The view can be set only once. A second call throws KS2Exception.
		if(this.view != null)
		{
			throw new KS2Exception("IGoalView has already been set!");
		}
		this.view = view;
		// Only a left click requests the description; a right click on a goal does nothing.
		this.view.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter()
		{
			@Override
			public void leftClicked(int x, int y)
			{
				triggerGoalDescriprionRequested();
			}
		});
	}
	
	@Override
	public ISimpleGUIObject getSimpleGUIObject()
	{
		return view.getSimpleGUIObject();
	}

	@Override
	public final void update(float tpf)
	{
		// update is final. The view always advances before the subclass hook onUpdate runs.
		view.update(tpf);
		onUpdate(tpf);
	}
	
	/**
	 * Updates AbstractGoal
	 * 
	 * @param tpf - last frame computation time
	 */
	protected void onUpdate(float tpf)
	{
		//do nothing by default
	}

	@Override
	public boolean isExtra()
	{
		// Subclasses override this to return true for an extra goal. It must stay constant,
		// because GoalManager and the view branch on it at both add and remove time.
		return false;
	}

	@Override
	public String getDescription() 
	{
		return description;
	}
}
