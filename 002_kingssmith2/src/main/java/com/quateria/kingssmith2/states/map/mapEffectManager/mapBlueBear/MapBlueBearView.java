/*
 * Builds the bear's on-screen look: a container holding one animated image driven by a sprite
 * sheet. The owning class positions the container and adds its own chat bubble to it.
 */
package com.quateria.kingssmith2.states.map.mapEffectManager.mapBlueBear;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.states.map.mapEffectManager.MapEffectManager;

import she.jME.animationManager.Animator;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.plugins.REPEAT_TYPE;

class MapBlueBearView {
	private final SimpleGUIContainer container = new SimpleGUIContainer("container");
	private final SimpleGUIImage image;
	
	public MapBlueBearView() {
		final String animation = "Animation";
		final float sizeMult = 0.2f;
		
		image = new SimpleGUIImage("image");
		// Width 0.2 * 768 / 3 = 51.2 and height 0.2 * 512 / 2 = 51.2, so the image is square.
		image.setSize((sizeMult * 768)/3f, 
						  (sizeMult * 512)/2f);
		Animator animator = image.getAnimator(animation);
		// The animated and static animations both read the same sheet, registered on the animator
		// named by the same key.
		animator.addAnimatedAnimationFromCycles(
				Game.TEXTURES + "utils/cardAnimals/bearanim.png", 2, 3, 0.166f, 1);
		animator.addStaticAnimation(
				Game.TEXTURES + "utils/cardAnimals/bearanim.png", 2, 3, 0, 0, 1);
		// Set to wrap so the animation repeats after its last frame.
		animator.setRepeatType(REPEAT_TYPE.WRAP);
		// Uses the same key as the animator above, so the image shows that animation.
		image.applyTexture(animation);
		
		container.addSimpleGUIObject(image, MapEffectManager.Z_ANIMALS);
	}
	
	public SimpleGUIContainer getContainer() {
		return container;
	}
}
