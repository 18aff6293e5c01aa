/*
 * Builds the on-screen card for the sell goal: a centred label stating the sales target above a
 * thin progress bar. The bar's filled part grows with the ratio the goal reports. The goal calls
 * setSellsNeeded for the text and setProgress after each sale.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.sellProductsGoal;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoalView;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.SimpleGUIProgressBar;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;

import utils.Color4f;

class SellProductsGoalView extends AbstractGoalView {
	
	private SimpleGUIProgressBar progressBar;
	private SimpleGUILabel label;
	
	SellProductsGoalView() {
		initGUI();
	}
	
	private void initGUI() {
		label = new SimpleGUILabel("SellProductsGoalView_label");
		Fonts.INSTANCE.applyNormalFontAtCenter(label, Math.round(13.0f));
		getContainer().addSimpleGUIObject(label, 2.0f);
		label.setY(10.0f);
		
		// Halves the base dimensions, giving a 65 by 15 bar with border margins of 3.5 and 4.
		float sizeMult = 0.5f;
		progressBar = new SimpleGUIProgressBar("SellProductsGoalView_progressBar");
		progressBar.setBorderImage(Game.TEXTURES + "goals/progressbarnewnoshadow.png");
		progressBar.setSize(130 * sizeMult * 1.f, 30 * sizeMult * 1.f);
		progressBar.setBorderMargins(7 * sizeMult * 1.f, 8 * sizeMult * 1.f);
		progressBar.setFluidColorDark(Color4f.TRANSPARENT_BLACK);
		progressBar.makeDarkFluidColorTransparent();
		progressBar.setFluidColorLight(PROGRESS_BAR_COLOR);
		getContainer().addSimpleGUIObject(progressBar, 1.0f);
		progressBar.setY(-5.0f);
		// The bar starts empty, and the label has no text until setSellsNeeded runs.
		progressBar.setProgress(0);
	}
	
	void setSellsNeeded(int productsToSell) {
		// Both words come from localized text, so a target of 5 reads as the sell word, then 5,
		// then the items word, joined by single spaces.
		String sellString = ResourceText.INSTANCE.getResourceTextFactory().getIngameText("goal.sell.label.sell");
		String itemsString = ResourceText.INSTANCE.getResourceTextFactory().getIngameText("goal.sell.label.items");
		label.setText(sellString + " " + productsToSell + " " + itemsString);
	}
	
	void setProgress(float progress) {
		progressBar.setProgress(progress);
	}
}
