/*
 * A special level reward represented by one image. When applied, it sets the player's ogre-key
 * flag, and every scale request is forwarded to the image.
 */
package com.quateria.kingssmith2.states.utils;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.states.levelReward.ISpecialReward;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;

public class OgreKey implements ISpecialReward {

	private final SimpleGUIImage image;
	
	/**
	 * Only newInstance can call this. The image starts at 601 by 546, larger than the other
	 * rewards, so callers are expected to scale it down to fit.
	 */
	private OgreKey() {
		image = new SimpleGUIImage("OgreKey_image");
		image.setSize(601, 546);
		image.setImageStatic("", Game.TEXTURES + "utils/ogreKey/Klicholy.png");
	}
	
	public static OgreKey newInstance() {
		return new OgreKey();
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
		player.setOgreKey(true);
	}

}
