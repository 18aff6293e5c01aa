/*
 * A special level reward pictured by one image. Applying it sets the player's holy-water flag to
 * true, and it delegates all resizing to that image.
 */
package com.quateria.kingssmith2.states.utils;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.states.levelReward.ISpecialReward;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;

public class HolyWater implements ISpecialReward {

	private final SimpleGUIImage image;
	
	/**
	 * The constructor is private, so use newInstance. The image gets its 146 by 174 base size
	 * first, and the scale calls work from that size.
	 */
	private HolyWater() {
		image = new SimpleGUIImage("HolyWater_image");
		image.setSize(146, 174);
		image.setImageStatic("", Game.TEXTURES + "utils/holyWater/holywater.png");
	}
	
	public static HolyWater newInstance() {
		return new HolyWater();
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
		player.setHolyWater(true);
	}

}
