/*
 * Builds the card for the single-monkey goal: a localized label on the left and an animated monkey
 * image on the right. There is no progress bar, since the goal completes in one step.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.tameMonkeyGoal;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoalView;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;

class TameMonkeyGoalView extends AbstractGoalView {
	
	private SimpleGUILabel label;
	private SimpleGUIImage image;
	
	TameMonkeyGoalView() {
		initGUI();
	}
	
	private void initGUI() {
		label = new SimpleGUILabel("TameMonkeyGoalView_label");
		Fonts.INSTANCE.applyNormalFontAtCenter(label, Math.round(17.0f));
		getContainer().addSimpleGUIObject(label, 2.0f);
		label.setX(-10.0f);
		label.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("goal.beatMK.beat"));
		
		image = new SimpleGUIImage("TameMonkeyGoalView_image");
		image.setImageDynamic("", Game.TEXTURES + "varmint/opiceangryanimationking.png", 2, 3, 0.166f);
		// The image is first given a 256 by 256 size and then scaled so its height fits 40.
		image.setSize(256.0f, 256.0f);
		image.scaleToFitHeight(40.0f);
		getContainer().addSimpleGUIObject(image, 3.0f);
		image.setX(20.0f);	
	}
}
