/*
 * Wraps one 48 x 32 bird image that shows either a looping animation or a single still frame,
 * chosen once at construction. Both modes take their frames from the same sprite sheet, which is
 * cut into a 2 by 3 grid. flip() only calls flipY on the image.
 */
package com.quateria.kingssmith2.states.utils.mainMenuEffectManager;

import com.quateria.kingssmith2.Game;

import she.jME.animationManager.Animator;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.plugins.REPEAT_TYPE;

class MainMenuBird {

	// GUI
	private SimpleGUIImage image;

	private MainMenuBird(boolean animated) {
		initGUI(animated);
	}

	public static MainMenuBird newInstance(boolean animated) {
		return new MainMenuBird(animated);
	}

	private void initGUI(boolean animated) {
		image = new SimpleGUIImage("MMbirdImage");
		image.setSize(48.0f, 32.0f);

		if (animated) {
			applyAnimation();
		} else {
			applyStaticImage();
		}
	}

	public void applyAnimation() {
		final String animtion = "amination";
		Animator anim = image.getAnimator(animtion);
		// Two animations are queued on the same sheet, a cycling one followed by a static one, and
		// WRAP replays the pair.
		anim.addAnimatedAnimationFromCycles(Game.TEXTURES + "menu/mainmenu/ptakanimd.png", 2, 3, 0.15f, 2);
		anim.addStaticAnimation(Game.TEXTURES + "menu/mainmenu/ptakanimd.png", 2, 3, 0, 0, 0.8f);
		anim.setRepeatType(REPEAT_TYPE.WRAP);
		// The name passed here must match the one given to getAnimator, so that the animator just
		// filled is the one applied.
		image.applyTexture(animtion);
	}

	private void applyStaticImage() {
		image.setImageStatic("", Game.TEXTURES + "menu/mainmenu/ptakanimd.png", 2, 3, 0, 0);
	}

	public void flip() {
		image.flipY();
	}

	public ISimpleGUIObject getSimpleGUIObject() {
		return image;
	}

}
