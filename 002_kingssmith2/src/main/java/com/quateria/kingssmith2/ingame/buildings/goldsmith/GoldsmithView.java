/*
 * Supplies the goldsmith's look: textures from one sprite sheet, the gold icon and a display size
 * scaled from the image's pixel dimensions.
 */
package com.quateria.kingssmith2.ingame.buildings.goldsmith;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.buildings.AbstractBuildingView;
import com.quateria.kingssmith2.ingame.buildings.IBuilding;

import she.jME.simpleGUI.guiObjects.SimpleGUIImage;

class GoldsmithView extends AbstractBuildingView {

	protected GoldsmithView(IBuilding building) {
		super("GoldsmithView", building);
	}
	
	@Override
	protected void initTextures(SimpleGUIImage image) {
		// Both textures come from the same sheet, passed the same 2 and 3 arguments; idle is a
		// static frame at 0, 0, and working is animated with 0.166f.
		image.setImageStatic("idleTexture", Game.TEXTURES+"buildings/goldsmithanimhotovo.png", 2, 3, 0, 0);
		image.setImageDynamic("workingTexture", Game.TEXTURES+"buildings/goldsmithanimhotovo.png", 2, 3, 0.166f);
	}

	@Override
	protected String getResourceIconFile() {
		return Game.TEXTURES+"resources/goldIcon.png";
	}

	@Override
	protected float getImageSizeX() {
		// 434 × 0.27 = 117.18.
		return 434.0f * sizeMult * 1.0f;
	}

	@Override
	protected float getImageSizeY() {
		// 395 × 0.27 = 106.65.
		return 395.0f * sizeMult * 1.0f;
	}
	
	/**
	 * Static, so it is shared by every goldsmith view and scales both sizes together.
	 */
	private static float sizeMult = 0.27f;
	
	@Override
	protected RESOURCE getNecessaryResource() {
		return RESOURCE.GOLD;
	}

}
