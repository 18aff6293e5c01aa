/*
 * Builds the poster goal's widget inside the container from AbstractGoalView: a progress bar, a
 * localized caption and an image, plus a position for the inherited statusMark. All setup runs
 * once from the constructor, and the owning goal afterwards only calls setProgress.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.gamblePosters;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoalView;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIProgressBar;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;

import utils.Color4f;

class GamblePostersView extends AbstractGoalView{

	private SimpleGUIProgressBar progressBar;
	private SimpleGUILabel label;
	private SimpleGUIImage image;

	GamblePostersView(){
		initGUI();
	}
	
	private void initGUI(){
		final float sizeMult = 0.5f;
		
		progressBar = new SimpleGUIProgressBar("GamblePostersView_progressBar");
		progressBar.setBorderImage(Game.TEXTURES+"goals/progressbarnewnoshadow.png");
		// With sizeMult 0.5 the bar is 45 by 15 and the border margins below are 3.5 by 4. The
		// trailing factors of 1 leave the values unchanged.
		progressBar.setSize(sizeMult * 90f * 1f, sizeMult * 30f * 1f);
		progressBar.setBorderMargins(sizeMult * 7f * 1f, sizeMult * 8f * 1f);
		progressBar.setFluidColorDark(Color4f.TRANSPARENT_BLACK);
		progressBar.makeDarkFluidColorTransparent();
		progressBar.setFluidColorLight(PROGRESS_BAR_COLOR);
		getContainer().addSimpleGUIObject(progressBar, 2);
		progressBar.setXY(-10f, -5f);

		label = new SimpleGUILabel("GamblePostersView_label");
		// Math.round(17f) turns the float literal into the int 17 passed as the font size.
		Fonts.INSTANCE.applyNormalFontAtCenter(label, Math.round(17f));
		getContainer().addSimpleGUIObject(label, 2);
		label.setXY(-10f, 10f);
		label.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("goal.posters.gamble"));
		
		image = new SimpleGUIImage("GamblePostersView_image");
		image.setImageStatic("", Game.TEXTURES+"utils/scribe.png");
		// The size is set before scaleToFitHeight, which then brings these 610 by 561 proportions
		// down to a height of 35.
		image.setSize(610f, 561f);
		image.scaleToFitHeight(35f);
		getContainer().addSimpleGUIObject(image, 3);
		image.setX(35f);
		
		// statusMark is inherited and sits 10 to the right of half the goal width, at a quarter of
		// the goal height.
		statusMark.setXY(getGoalWidth()/2f+10f, getGoalHeight()*1f/4f);
	}
	
	void setProgress(float progress){
		progressBar.setProgress(progress);
	}
}
