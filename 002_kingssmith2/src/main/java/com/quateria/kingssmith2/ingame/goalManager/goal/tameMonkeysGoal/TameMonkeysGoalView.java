/*
 * Builds the card for the multi-monkey goal: a localized label naming the number of monkeys to
 * tame, above a half-scale progress bar. The goal drives it through setMonkeysToBeat and
 * setProgress. Unlike the sell card, it also moves the inherited status mark beside the bar.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.tameMonkeysGoal;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoalView;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.SimpleGUIProgressBar;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;

import utils.Color4f;

class TameMonkeysGoalView extends AbstractGoalView {
	
	private SimpleGUIProgressBar progressBar;
	private SimpleGUILabel label;
	
	TameMonkeysGoalView() {
		initGUI();
	}
	
	private void initGUI() {
		label = new SimpleGUILabel("TameMonkeysGoalView_label");
		Fonts.INSTANCE.applyNormalFontAtCenter(label, Math.round(13.0f));
		getContainer().addSimpleGUIObject(label, 2.0f);
		label.setXY(0,10);
		
		// Halves the base art size, giving a 65 by 15 bar with border margins of 3.5 and 4.
		float sizeMult = 0.5f;
		progressBar = new SimpleGUIProgressBar("TameMonkeysGoalView_progressBar");
		progressBar.setBorderImage(Game.TEXTURES + "goals/progressbarnewnoshadow.png");
		progressBar.setSize(130 * sizeMult * 1.f, 30 * sizeMult * 1.f);
		progressBar.setBorderMargins(7 * sizeMult * 1.f, 8 * sizeMult * 1.f);
		progressBar.setFluidColorDark(Color4f.TRANSPARENT_BLACK);
		progressBar.makeDarkFluidColorTransparent();
		progressBar.setFluidColorLight(PROGRESS_BAR_COLOR);
		getContainer().addSimpleGUIObject(progressBar, 1.0f);
		progressBar.setY(-5.0f);
		progressBar.setProgress(0);
		
		// Places the status mark 15 units beyond half the card's width, at a quarter of its
		// height; a 200 by 60 card gives (115, 15).
		statusMark.setXY(getGoalWidth() / 2.0f + 15.0f, getGoalHeight() * 1.0f / 4.0f);
	}
	
	void setMonkeysToBeat(int monkeysToBeat) {
		String tameString = ResourceText.INSTANCE.getResourceTextFactory().getIngameText("goal.tame.tame");
		String monkeysString = ResourceText.INSTANCE.getResourceTextFactory().getIngameText("goal.tame.monkeys");
		label.setText(tameString + " " + monkeysToBeat + " " + monkeysString);
	}
	
	void setProgress(float progress) {
		progressBar.setProgress(progress);
	}
}
