/*
 * Builds the avatar's on-screen image inside a container and switches it between an animated
 * walking picture and a fixed idle frame, both taken from the same sprite sheet.
 */
package com.quateria.kingssmith2.states.map.avatarManager.anyaAvatar;

import com.quateria.kingssmith2.Game;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;

class AnyaAvatarView {
	private final static String IDLE_TEXTURE = "idleTexture";
	private final static String WALKING_TEXTURE = "walkinTexture";
	
	private SimpleGUIContainer container;
	private SimpleGUIImage image;
	
	public AnyaAvatarView() {
		super();
		initGUI();
		makeIdle();
	}
	
	
	private void initGUI() {
		container = new SimpleGUIContainer("AnyaAvatarContainer");
		
		final float sizeMult = 0.15f;
		image = new SimpleGUIImage("AnyaAvatarImage");
		// With sizeMult 0.15 this is 25.2 by 25.2: half of the 336 width against the full 168
		// height.
		image.setSize((sizeMult*336.0f/2.0f)*1.0f, sizeMult*168.0f*1.0f);
		image.setMouseDetectable(false);
		container.addSimpleGUIObject(image, 0.0f);
	}
	
	
	public ISimpleGUIObject getSimpleGUIObject() {
		return container;
	}
	
	
	public void makeWalking() {
		image.setImageDynamic(WALKING_TEXTURE, Game.TEXTURES + "menu/map/anyamapsprite.png", 1, 2, 0.166f);
	}
	
	public void makeIdle() {
		image.setImageStatic(IDLE_TEXTURE, Game.TEXTURES + "menu/map/anyamapsprite.png", 1, 2, 0, 0);
	}
	
	
}
