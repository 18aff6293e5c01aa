/*
 * A special level reward drawn as one tablet image. Applying it turns on the player's
 * Entish-speaking flag, and every scaling call is passed to the image unchanged.
 */
package com.quateria.kingssmith2.states.utils;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.states.levelReward.ISpecialReward;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;

public class EntishTablet implements ISpecialReward {

	private final SimpleGUIImage image;
	
	/**
	 * Reachable only through newInstance. Each call builds its own image at 250 by 539 before the
	 * texture is assigned.
	 */
	private EntishTablet() {
		image = new SimpleGUIImage("EntishTablet_image");
		image.setSize(250, 539);
		image.setImageStatic("", Game.TEXTURES + "utils/entishTablet/tablet.png");
	}
	
	public static EntishTablet newInstance() {
		return new EntishTablet();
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
		// Passes true, so applying the reward twice sends the same value.
		player.setSpeakEntish(true);
	}

}
