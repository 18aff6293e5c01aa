/*
 * Builds the dragon's visual: a container with one animated image. The image plays frames from the
 * dragonanim sheet and wraps when it reaches the end.
 */
package com.quateria.kingssmith2.states.map.mapEffectManager.mapDragon;

import com.quateria.kingssmith2.states.map.mapEffectManager.MapEffectManager;
import com.quateria.kingssmith2.Game;

import she.jME.animationManager.Animator;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.plugins.REPEAT_TYPE;

class MapDragonView {
	private final SimpleGUIContainer container;
	private final SimpleGUIImage image;
	public MapDragonView(){
		container = new SimpleGUIContainer ("dragonContainer");
		String dragonAnimation = "dragonAnimation";
		float sizeMult = 0.33f;
		image = new SimpleGUIImage("dragon_image");
		// With sizeMult 0.33 this gives 768*0.33/3 = 84.48 by 512*0.33/2 = 84.48, a square image.
		image.setSize(768*sizeMult/3f, 512*sizeMult/2f);
		Animator animator = image.getAnimator(dragonAnimation);
		animator.addAnimatedAnimationFromCycles(Game.TEXTURES+"utils/cardAnimals/dragonanim.png", 2, 3, 0.166f, 1);
		animator.addStaticAnimation(Game.TEXTURES+"utils/cardAnimals/dragonanim.png", 2, 3, 0, 0, 1.5f);
		animator.setRepeatType(REPEAT_TYPE.WRAP);
		// Applies the animation registered above under the same name, so both animations on the
		// animator drive this image.
		image.applyTexture(dragonAnimation);
		container.addSimpleGUIObject(image, MapEffectManager.Z_ANIMALS); 
		
	}
	public SimpleGUIContainer getContainer(){
		return container;
	}
}
