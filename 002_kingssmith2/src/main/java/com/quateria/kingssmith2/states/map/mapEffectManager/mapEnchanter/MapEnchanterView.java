/*
 * Builds the enchanter's visual: a container with one image animated from the enchanteranimhotovo
 * sheet and set to wrap.
 */
package com.quateria.kingssmith2.states.map.mapEffectManager.mapEnchanter;

import com.quateria.kingssmith2.Game;

import she.jME.animationManager.Animator;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.plugins.REPEAT_TYPE;

class MapEnchanterView {
	private final SimpleGUIContainer container;
	private final SimpleGUIImage image;
	public MapEnchanterView(){
		container = new SimpleGUIContainer ("enchanterContainer");
		String animation = "animation";
		float sizeMult = 0.25f;
		image = new SimpleGUIImage("mapEnchanter_image");
		// With sizeMult 0.25 this gives 768*0.25/3 = 64 by 512*0.25/2 = 64, a 64 by 64 image.
		image.setSize(768*sizeMult/3f, 512*sizeMult/2f);
		Animator animator = image.getAnimator(animation);
		animator.addAnimatedAnimationFromCycles(Game.TEXTURES+"buildings/enchanteranimhotovo.png", 2, 3, 0.166f, 2);
		animator.addStaticAnimation(Game.TEXTURES+"buildings/enchanteranimhotovo.png", 2, 3, 0, 0, 1.0f);
		animator.setRepeatType(REPEAT_TYPE.WRAP);
		// Applies the animation registered under "animation", the same name used to get the
		// animator.
		image.applyTexture(animation);
		container.addSimpleGUIObject(image, 0f); 
		
	}
	public SimpleGUIContainer getContainer(){
		return container;
	}
}
