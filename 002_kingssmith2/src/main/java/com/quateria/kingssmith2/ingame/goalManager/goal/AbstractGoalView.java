/*
 * Builds the on-screen tile for one goal: a background image sized by the static goal width and
 * height, plus a small status icon that switches between two registered textures. makeComplete
 * swaps the icon to the done texture and starts a bubbling animation on it and a particle burst on
 * the container's node. makeIncomplete swaps back and bubbles without particles. Neither effect
 * moves unless update is called each frame, which AbstractGoal.update does before its own onUpdate
 * hook.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.utils.CombustionHandler;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.plugins.particlePlugins.particleExplosionPlugin.ParticleExplosionPlugin;
import she.utils.plugins.simpleGUI.SimpleGUIObjectBubblingPlugin;

import utils.Color4f;

/**
 * Abstract implementation of a goal view
 * 
 *
 */
public abstract class AbstractGoalView implements IGoalView
{
	//------------------------------------------------------------------------------------------
	//										Variables
	//------------------------------------------------------------------------------------------
	protected static final Color4f PROGRESS_BAR_COLOR = Color4f.fromColors(0, 0.75f, 0);	
	/**
	 * Keys under which the two icon textures are registered in initGUI; applyTexture must be given
	 * the same keys.
	 */
	private static final String TEXTURE_DONE = "done";
	private static final String TEXTURE_NOT_DONE = "notDone";
	
	private SimpleGUIContainer container;
	private SimpleGUIImage background;
	protected SimpleGUIImage statusMark;//done - not done icon (ADDITIONAL FEATURE)
	private SimpleGUIObjectBubblingPlugin bubblingPlugin;
	private ParticleExplosionPlugin particles;
	private static final float sizeMult = 0.5f;
	
	//------------------------------------------------------------------------------------------
	//										Constructor
	//------------------------------------------------------------------------------------------
	/**
	 * Constructs goal view
	 */
	public AbstractGoalView()
	{
		initGUI();
		particles = new ParticleExplosionPlugin();
		particles.setAutoDeactivationTime(2);
		particles.setCombustionPool(CombustionHandler.INSTANCE.getPool("goalDoneParticles"));
		// Runs after initGUI because the container must already exist to supply the particles'
		// parent node.
		particles.setParentNode(container.getNode());
	}
	
	private void initGUI()
	{
		container = new SimpleGUIContainer("AbstractGoalView_container");
		background = new SimpleGUIImage("AbstractGoalView_background");
		background.setSize(getGoalWidth(), getGoalHeight());	
		background.setImageStatic("", Game.TEXTURES + "goals/questBar.png");
		container.addSimpleGUIObject(background, 0);
		
		float size = 20;
		
		//done - not done icon (ADDITIONAL FEATURE)
		statusMark = new SimpleGUIImage("AbstractGoalView_statusMark");
		statusMark.setSize(size, size);
		statusMark.setImageStatic(TEXTURE_DONE, Game.TEXTURES + "goals/goalDone.png");
		statusMark.setImageStatic(TEXTURE_NOT_DONE, Game.TEXTURES + "goals/goalNotDone.png");
		// A new goal starts out showing the not-done icon.
		statusMark.applyTexture(TEXTURE_NOT_DONE);
		container.addSimpleGUIObject(statusMark, 5);
		// With the 91 by 36.5 goal size this places the icon at x 45.5, y 9.125 inside the
		// container.
		statusMark.setXY(getGoalWidth() / 2.0f, getGoalHeight() / 4.0f);
		
		bubblingPlugin = SimpleGUIObjectBubblingPlugin.fromObject(statusMark);
		// Stays inactive until makeComplete or makeIncomplete switches it on, so a new goal does
		// not bubble.
		bubblingPlugin.setActive(false);
	}
	
	//------------------------------------------------------------------------------------------
	//										Methods from IGoalView
	//------------------------------------------------------------------------------------------
	@Override
	public ISimpleGUIObject getSimpleGUIObject()
	{
		return container;
	}
	
	@Override
	public void update(float tpf)
	{
		bubblingPlugin.update(tpf);
		particles.update(tpf);
	}
	
	@Override
	public void makeComplete() 
	{
		statusMark.applyTexture(TEXTURE_DONE);
		bubblingPlugin.setActive(true);
		particles.setActive(true);
	}
	
	@Override
	public void makeIncomplete()
	{
		statusMark.applyTexture(TEXTURE_NOT_DONE);
		// Only the done state fires particles; going back to incomplete just bubbles the icon.
		bubblingPlugin.setActive(true);
	}
	
	//------------------------------------------------------------------------------------------
	//										Methods for descendants
	//------------------------------------------------------------------------------------------
	/**
	 * @return reference to container
	 */
	protected SimpleGUIContainer getContainer() 
	{
		return container;
	}

	//------------------------------------------------------------------------------------------
	//										Helper methods
	//------------------------------------------------------------------------------------------
	/**
	 * @return width of the goal
	 */
	public static float getGoalWidth()
	{
		// GoalManager's horizontal offset is half of this (45.5), and GoalManagerView uses it as
		// the dock item's minor-axis size.
		return 91;
	}
	
	/**
	 * @return height of the goal
	 */
	public static float getGoalHeight()
	{
		// GoalManager's vertical offset is the negative of this (-36.5), and GoalManagerView uses
		// this minus 1 (35.5) as the dock item's major-axis size.
		return 36.5f;
	}	
}
