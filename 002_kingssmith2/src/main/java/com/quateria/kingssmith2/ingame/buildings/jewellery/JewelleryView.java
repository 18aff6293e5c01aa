/*
 * Supplies the jewellery's visuals: idle and working images cut from one sprite sheet, the gems
 * icon and resource, and an image size scaled down from a 400 by 413 base.
 */
package com.quateria.kingssmith2.ingame.buildings.jewellery;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.buildings.AbstractBuildingView;
import com.quateria.kingssmith2.ingame.buildings.IBuilding;

import she.jME.simpleGUI.guiObjects.SimpleGUIImage;

class JewelleryView extends AbstractBuildingView {

	protected JewelleryView(IBuilding building) {
		super("JewelleryView", building);
	}

	@Override
	protected void initTextures(SimpleGUIImage image) {
		image.setImageStatic("idleTexture", Game.TEXTURES + "buildings/jeweleryanimhotovo.png", 2, 3, 0, 0);
		// Same sheet as the idle texture, but set as dynamic so the working image animates.
		image.setImageDynamic("workingTexture", Game.TEXTURES + "buildings/jeweleryanimhotovo.png", 2, 3, 0.166f);
	}

	@Override
	protected String getResourceIconFile() {
		return Game.TEXTURES + "resources/gemsIcon.png";
	}

	@Override
	protected RESOURCE getNecessaryResource() {
		// Matches the building's upgrading resource, gems.
		return RESOURCE.GEMS;
	}

	/**
	 * Shared scale for both image sides: 400 × 0.27 = 108 wide, 413 × 0.27 = 111.51 high.
	 */
	private static float sizeMult = 0.27f;
	
	@Override
	protected float getImageSizeX() {
		return 400*sizeMult*1.0f;
	}

	@Override
	protected float getImageSizeY() {
		return 413*sizeMult*1.0f;
	}
	
}
