/*
 * Builds the ogre's visual: a container holding one image that plays an animation from a sprite
 * sheet, with a static frame also registered. It applies the WRAP repeat type and applies the
 * texture under the "ogreAnimation" key.
 */
package com.quateria.kingssmith2.states.map.mapEffectManager.mapOgre;

import com.quateria.kingssmith2.states.map.mapEffectManager.MapEffectManager;
import com.quateria.kingssmith2.Game;

import she.jME.animationManager.Animator;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.plugins.REPEAT_TYPE;

class MapOgreView {
	private final SimpleGUIContainer container;
	private final SimpleGUIImage image;
	
	public MapOgreView() {
		container = new SimpleGUIContainer("ogreContainer");
		String ogreAnimation = "ogreAnimation";
		
		float sizeMult = 0.18f;
		this.image = new SimpleGUIImage("ogre_image");
		// Each side is a third of 768 and a half of 512, scaled by 0.18: 0.18*256 = 46.08 and
		// 0.18*256 = 46.08, which gives a square.
		image.setSize(sizeMult*768/3, sizeMult*512/2);
		
		Animator animator = image.getAnimator(ogreAnimation);
		animator.addAnimatedAnimationFromCycles(Game.TEXTURES + "utils/cardAnimals/ogreanim.png", 2, 3, 0.166f, 1);
		animator.addStaticAnimation(Game.TEXTURES + "utils/cardAnimals/ogreanim.png", 2, 3, 0, 0, 1f);
		animator.setRepeatType(REPEAT_TYPE.WRAP);
		
		image.applyTexture(ogreAnimation);
		container.addSimpleGUIObject(image, MapEffectManager.Z_ANIMALS);
	}
	
	public SimpleGUIContainer getContainer() {
		return container;
	}
}
