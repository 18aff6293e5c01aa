/*
 * Shows an upgrade goal in the container inherited from AbstractGoalView: a label that names the
 * required count, above a progress bar. The owning goal fills in the label text and moves the bar.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.upgradeItemsGoal;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoalView;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.SimpleGUIProgressBar;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;

import utils.Color4f;

class UpgradeItemsGoalView extends AbstractGoalView {

	private SimpleGUIProgressBar progressBar;
	private SimpleGUILabel label;

	UpgradeItemsGoalView() {
		initGUI();
	}

	private void initGUI() {
		// The label is placed at y=10 and the bar at y=-5, so the text sits above the bar.
		label = new SimpleGUILabel("UpgradeItemsGoalView_label");
		Fonts.INSTANCE.applyNormalFontAtCenter(label, Math.round(13.0f));
		getContainer().addSimpleGUIObject(label, 2.0f);
		label.setY(10.0f);

		// Halves the bar's base size: 130x30 becomes 65x15, with border margins of 3.5 and 4.
		float sizeMult = 0.5f;

		progressBar = new SimpleGUIProgressBar("UpgradeItemsGoalView_progressBar");
		progressBar.setBorderImage(Game.TEXTURES + "goals/progressbarnewnoshadow.png");
		progressBar.setSize(130.0f * sizeMult * 1.0f, 30.0f * sizeMult * 1.0f);
		progressBar.setBorderMargins(7.0f * sizeMult * 1.0f, 8.0f * sizeMult * 1.0f);
		progressBar.setFluidColorDark(Color4f.TRANSPARENT_BLACK);
		progressBar.makeDarkFluidColorTransparent();
		progressBar.setFluidColorLight(PROGRESS_BAR_COLOR);
		getContainer().addSimpleGUIObject(progressBar, 1.0f);
		progressBar.setY(-5.0f);
		progressBar.setProgress(0.0f);
	}

	void setUpgradesNeeded(final int upgradeNeeded, final String upgradeString) {
		String itemsString = ResourceText.INSTANCE.getResourceTextFactory().getIngameText("goal.upgrade.label.items");
		// With a count of 3, the text is the upgrade verb, then "3", then the localized items
		// word, joined by single spaces.
		label.setText(upgradeString + " " + upgradeNeeded + " " + itemsString);
	}

	void setProgress(final float progress) {
		progressBar.setProgress(progress);
	}
}
