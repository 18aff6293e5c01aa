/*
 * Builds the panel for the tongs goal in the container inherited from AbstractGoalView: a small
 * progress bar, a label with the localized goal text and a tongs picture. After construction only
 * the bar changes, through setProgress.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.tongsGoal;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoalView;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIProgressBar;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;

import utils.Color4f;

class TongsGoalView extends AbstractGoalView {

	private SimpleGUIProgressBar progressBar;
	private SimpleGUILabel label;
	private SimpleGUIImage image;

	TongsGoalView() {
		initGUI();
	}

	private void initGUI() {
		// Halves the bar's base dimensions: 90x30 becomes 45x15, and the border margins 7 and 8
		// become 3.5 and 4.
		float sizeMult = 0.5f;

		progressBar = new SimpleGUIProgressBar("TongsGoalView_progressBar");
		progressBar.setBorderImage(Game.TEXTURES + "goals/progressbarnewnoshadow.png");
		progressBar.setSize(90.0f * sizeMult * 1.0f, 30.0f * sizeMult * 1.0f);
		progressBar.setBorderMargins(7.0f * sizeMult * 1.0f, 8.0f * sizeMult * 1.0f);
		// The dark part of the fluid is made transparent, so only the light colour
		// PROGRESS_BAR_COLOR shows the filled share.
		progressBar.setFluidColorDark(Color4f.TRANSPARENT_BLACK);
		progressBar.makeDarkFluidColorTransparent();
		progressBar.setFluidColorLight(PROGRESS_BAR_COLOR);
		getContainer().addSimpleGUIObject(progressBar, 2.0f);
		progressBar.setXY(-10.0f, -5.0f);

		label = new SimpleGUILabel("TongsGoalView_label");
		Fonts.INSTANCE.applyNormalFontAtCenter(label, Math.round(17.0f));
		getContainer().addSimpleGUIObject(label, 2.0f);
		label.setXY(-10.0f, 10.0f);

		label.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("goal.tongs.make"));
		image = new SimpleGUIImage("TongsGoalView_image");
		image.setImageStatic("", Game.TEXTURES + "utils/tongs/tongs4.png");
		image.setSize(551.0f, 433.0f);
		image.scaleToFitHeight(40.0f);
		getContainer().addSimpleGUIObject(image, 3.0f);
		// The bar and label sit at x=-10, and the image is moved to x=20, to their right.
		image.setX(20.0f);
	}

	void setProgress(final float progress) {
		progressBar.setProgress(progress);
	}
}
