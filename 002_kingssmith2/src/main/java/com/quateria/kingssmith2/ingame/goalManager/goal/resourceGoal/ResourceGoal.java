package com.quateria.kingssmith2.ingame.goalManager.goal.resourceGoal;

import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoal;
import com.quateria.kingssmith2.ingame.resourceManager.IResourceManagerListener;
import com.quateria.kingssmith2.ingame.resourceManager.ResourceManager;

/**
 * Goal for gathering resource
 *
 */
public class ResourceGoal extends AbstractGoal {
	
	/*
	 * Goal members
	 */
	///////////////////////////////////////////////////////////////////
	private final ResourceManager resourceManager;
	private final IResourceManagerListener listener;
	
	private final ResourceGoalView view;
	private final RESOURCE resource;
	/**
	 * This is not final and stays 0 until setAmount is called. newInstance alone leaves it at 0.
	 */
	private int goalAmount;
	///////////////////////////////////////////////////////////////////
	
	private ResourceGoal(ResourceManager resourceManager, RESOURCE resource, String descriptionKey) {
		super(descriptionKey);
		
		this.resourceManager = resourceManager;
		this.resource = resource;
		
		this.view = new ResourceGoalView(this.resource);
		setGoalView(this.view);
		
		// The listener is kept in a field so setAmount can call it directly to re-evaluate
		// completion.
		this.listener = createResourceManagerListener();
		
		// This is registered last, because the listener writes to the view, which is assigned
		// above.
		this.resourceManager.addListener(this.listener);
	}
	
	/**
	 * Creates a new {@link ResourceGoal} instance.
	 * 
	 * @param resourceManager the resource manager to check for resource amount status
	 * @param resource the resource to check for
	 * @param descriptionKey the key of the goal description
	 * 
	 * @return instance of {@link ResourceGoal}
	 */
	public static ResourceGoal newInstance(ResourceManager resourceManager, RESOURCE resource,
			String descriptionKey) {
		return new ResourceGoal(resourceManager, resource, descriptionKey);
	}
	
	/**
	 * Creates a new {@link ResourceGoal} instance.
	 * 
	 * @param resourceManager the resource manager to check for resource amount status
	 * @param resource the resource to check for
	 * @param amount the resource amount which needs to be reached
	 * @param descriptionKey the key of the goal description
	 * 
	 * @return instance of {@link ResourceGoal}
	 */
	public static ResourceGoal fromAmount(ResourceManager resourceManager, RESOURCE resource, int amount,
			String descriptionKey) {
		// newInstance leaves the goal amount at 0. setAmount sets it and evaluates the current
		// stock at once.
		ResourceGoal goal = newInstance(resourceManager, resource, descriptionKey);
		goal.setAmount(amount);
		return goal;
	}
	
	/**
	 * Utility which creates a new {@link ResourceGoal} for the iron resource.
	 * 
	 * @param resourceManager the resource manager to check for resource amount status
	 * @param goalAmount the resource amount which needs to be reached
	 * @param descriptionKey the key of the goal description
	 * 
	 * @return instance of {@link ResourceGoal}
	 */
	public static ResourceGoal iron(ResourceManager resourceManager, int goalAmount, String descriptionKey) {
		return fromAmount(resourceManager, RESOURCE.IRON, goalAmount, descriptionKey);
	}
	
	/**
	 * Utility which creates a new {@link ResourceGoal} for the gold resource.
	 * 
	 * @param resourceManager the resource manager to check for resource amount status
	 * @param goalAmount the resource amount which needs to be reached
	 * @param descriptionKey the key of the goal description
	 * 
	 * @return instance of {@link ResourceGoal}
	 */
	public static ResourceGoal gold(ResourceManager resourceManager, int goalAmount, String descriptionKey) {
		return fromAmount(resourceManager, RESOURCE.GOLD, goalAmount, descriptionKey);
	}
	
	/**
	 * Utility which creates a new {@link ResourceGoal} for the gems resource.
	 * 
	 * @param resourceManager the resource manager to check for resource amount status
	 * @param goalAmount the resource amount which needs to be reached
	 * @param descriptionKey the key of the goal description
	 * 
	 * @return instance of {@link ResourceGoal}
	 */
	public static ResourceGoal gems(ResourceManager resourceManager, int goalAmount, String descriptionKey) {
		return fromAmount(resourceManager, RESOURCE.GEMS, goalAmount, descriptionKey);
	}
	
	/**
	 * Utility which creates a new {@link ResourceGoal} for the dust resource.
	 * 
	 * @param resourceManager the resource manager to check for resource amount status
	 * @param goalAmount the resource amount which needs to be reached
	 * @param descriptionKey the key of the goal description
	 * 
	 * @return instance of {@link ResourceGoal}
	 */
	public static ResourceGoal dust(ResourceManager resourceManager, int goalAmount, String descriptionKey) {
		return fromAmount(resourceManager, RESOURCE.DUST, goalAmount, descriptionKey);
	}
	
	/*
	 * Creation utilities
	 */
	///////////////////////////////////////////////////////////////////
	
	private IResourceManagerListener createResourceManagerListener() {
		return new IResourceManagerListener() {
			
			@Override
			public void resourcePriceChanged(RESOURCE resource, int oldPrice, int newPrice) {
				// nothing to do
			}
			
			@Override
			public void maximalResourceSet(RESOURCE maximalResource) {
				// nothing to do
			}
			
			@Override
			public void resourceAmountChanged(RESOURCE resource, int oldAmount, int newAmount) {
				// Events for other resources are ignored, so they neither change completion nor
				// move the bar.
				if (ResourceGoal.this.resource != resource) {
					return;
				}
				
				// State and triggers change only when the threshold is crossed. Repeated events on
				// the same side do not fire the triggers again.
				if (!isComplete()) {
					if (newAmount >= goalAmount) {
						makeComplete();
						triggerGoalBecomeComplete();
					}
				} else {
					if (newAmount < goalAmount) {
						makeIncomplete();
						triggerGoalBecomeIncomplete();
					}
				}
				
				// Example: 30 of a goal of 50 gives 0.6, while 80 of 50 gives 1.6, which the next
				// line caps to 1.
				float actualProgres = (float)newAmount / (float)goalAmount;
				float progress = Math.min(1, actualProgres);
				
				view.setProgress(progress);
			}
		};
	}
	
	/*
	 * Implementation
	 */
	///////////////////////////////////////////////////////////////////
	
	public void setAmount(int amount) {
		this.goalAmount = amount;
		this.view.setAmount(amount);
		listener.resourceAmountChanged(resource, 0, resourceManager.getAmountOfResource(resource));
	}
	
	@Override
	public boolean isReengageble() {
		return true;
	}
	
}
