/*
 * A special level reward shown as a single fixed image; applying it sets the player's
 * dragon's-blood flag to true, and each of its three scaling calls goes straight to that image.
 */
package com.quateria.kingssmith2.states.utils;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.states.levelReward.ISpecialReward;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;

public class DragonsBlood implements ISpecialReward {

	private final SimpleGUIImage image;
	
	/**
	 * The constructor is private, so instances come from newInstance. The base size of 100 by 199
	 * is set before the texture is assigned.
	 */
	private DragonsBlood() {
		image = new SimpleGUIImage("DragonsBlood_image");
		image.setSize(100, 199);
		image.setImageStatic("", Game.TEXTURES + "utils/dragonsBlood/dragonblood.png");
	}
	
	public static DragonsBlood newInstance() {
		return new DragonsBlood();
	}
	
	@Override
	public ISimpleGUIObject getSimpleGUIObject() {
		return image;
	}

	@Override
	public void scaleToFit(float maxWidth, float maxHeight) {
		image.scaleToFit(maxWidth, maxHeight);
	}

	@Override
	public void scaleToFitHeight(float maxHeight) {
		image.scaleToFitHeight(maxHeight);
	}

	@Override
	public void scaleToFitWidth(float maxWidth) {
		image.scaleToFitWidth(maxWidth);
	}

	@Override
	public void applyReward(Player player) {
		player.setDragonsBlood(true);
	}

}
