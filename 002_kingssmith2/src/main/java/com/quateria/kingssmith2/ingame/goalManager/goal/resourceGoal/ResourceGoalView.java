/*
 * Builds the panel for a resource goal: a label naming the resource and required amount, a small
 * resource icon and a progress bar. ResourceGoal creates it in its constructor, fills the label
 * through setAmount when an amount is set, and updates the bar from its resource listener on each
 * change to that resource.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.resourceGoal;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoalView;
import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIProgressBar;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;

import utils.Color4f;

/**
 * Goal-view for the {@link ResourceGoal}.
 *
 */
class ResourceGoalView extends AbstractGoalView {

	/*
	 * Members
	 */
	///////////////////////////////////////////////////////////////////
	private SimpleGUIProgressBar progressBar;
	/**
	 * Stays without text until setAmount is called; a goal made by newInstance alone leaves it
	 * empty.
	 */
	private SimpleGUILabel label;
	private SimpleGUIImage resourceIcon;
	
	private final RESOURCE resource;

	///////////////////////////////////////////////////////////////////
	
	/**
	 * @param resource the resource of this view
	 */
	public ResourceGoalView(RESOURCE resource) {
		super();
		
		this.resource = resource;
		
		initGUI();
	}
	
	/*
	 * GUI initialization
	 */
	///////////////////////////////////////////////////////////////////
	
	/**
	 * Initializes the GUI.
	 */
	private void initGUI() {
		label = new SimpleGUILabel("ResourceGoalView_label");
		Fonts.INSTANCE.applyNormalFontAtCenter(label, Math.round(13 * 1));
		label.setXY(-10, 5);
		getContainer().addSimpleGUIObject(label, 2);

		// Scales the 63-unit square icon to 18.9 units.
		float sizeMult = 0.3f;
		resourceIcon = new SimpleGUIImage("ResourceGoalView_iconImage");
		resourceIcon.setSize(63 * 1 * sizeMult, 63 * 1 * sizeMult);
		resourceIcon.setImageStatic("", resource.getIconFileName());
		getContainer().addSimpleGUIObject(resourceIcon, 2);
		resourceIcon.setXY(25, 5);
		
		// 0.5 gives a 65x15 bar with 3.5/4 margins, matching the possess-products view.
		float sizeMultProgress = 0.5f;
		progressBar = new SimpleGUIProgressBar("ResourceGoalView_progressBar");
		progressBar.setBorderImage(Game.TEXTURES + "goals/progressbarnewnoshadow.png");
		progressBar.setSize(130 * 1 * sizeMultProgress, 30 * 1 * sizeMultProgress);
		progressBar.setBorderMargins(7 * 1 * sizeMultProgress, 8 * 1 * sizeMultProgress);
		progressBar.setFluidColorDark(Color4f.TRANSPARENT_BLACK);
		progressBar.makeDarkFluidColorTransparent();
		progressBar.setFluidColorLight(PROGRESS_BAR_COLOR);
		getContainer().addSimpleGUIObject(progressBar, 1);
		progressBar.setY(-5);
		// Starts empty; ResourceGoal.setAmount then pushes the current amount through its
		// listener.
		progressBar.setProgress(0);
	}
	
	/*
	 * Implementation
	 */
	///////////////////////////////////////////////////////////////////
	
	/**
	 * Sets the amount which is needed by the goal.
	 * 
	 * @param amount the amount
	 */
	public void setAmount(int amount) {
		// An amount of 200 shows the resource name followed by " 200x".
		label.setText(resource.getName() + " " + amount + "x");
	}
	
	/**
	 * Sets the progress of the view.
	 * 
	 * @param progress the progress to display on the bar
	 */
	public void setProgress(float progress) {
		// ResourceGoal passes newAmount/goalAmount clamped to at most 1.
		progressBar.setProgress(progress);
	}
	
}
