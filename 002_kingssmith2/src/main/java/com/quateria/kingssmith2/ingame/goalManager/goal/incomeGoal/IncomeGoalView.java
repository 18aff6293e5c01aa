/*
 * Lays out the income goal's widget: a caption label above a progress bar in the AbstractGoalView
 * container. The label has no text until setGoalAmount is called, and setProgress only passes its
 * value on to the bar.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.incomeGoal;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoalView;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.SimpleGUIProgressBar;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;

import utils.Color4f;

class IncomeGoalView extends AbstractGoalView{

	private SimpleGUIProgressBar progressBar;
	private SimpleGUILabel label;
	
	public IncomeGoalView(){
		initGUI();
	}
	
	private void initGUI(){
		label = new SimpleGUILabel("incomeGoalView_label");
		Fonts.INSTANCE.applyNormalFontAtCenter(label, Math.round(13f));
		getContainer().addSimpleGUIObject(label, 2);
		label.setY(10f);
		
		final float sizeMult = 0.5f;
		
		progressBar = new SimpleGUIProgressBar("incomeGoalView_progressBar");
		progressBar.setBorderImage(Game.TEXTURES+"goals/progressbarnewnoshadow.png");
		// sizeMult 0.5 makes the bar 65 by 15 with margins of 3.5 by 4.
		progressBar.setSize(sizeMult * 130f * 1f, sizeMult * 30f * 1f);
		progressBar.setBorderMargins(sizeMult * 7f * 1f, sizeMult * 8f * 1f);
		progressBar.setFluidColorDark(Color4f.TRANSPARENT_BLACK);
		progressBar.makeDarkFluidColorTransparent();
		progressBar.setFluidColorLight(PROGRESS_BAR_COLOR);
		getContainer().addSimpleGUIObject(progressBar, 1);
		progressBar.setY(-5f);
	}
	
	public void setGoalAmount(int goalAmount){
		// The amount is appended directly to the localized text with no separator, so any spacing
		// must come from the resource string.
		label.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("goal.income.label") + goalAmount);
	}
	
	public void setProgress(float progress){
		progressBar.setProgress(progress);
	}
}
