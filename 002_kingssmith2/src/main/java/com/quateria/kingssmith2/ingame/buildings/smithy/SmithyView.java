/*
 * Supplies the smithy's graphics to the shared building view: the idle and working images, the
 * iron resource icon and the on-screen size.
 */
package com.quateria.kingssmith2.ingame.buildings.smithy;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.buildings.AbstractBuildingView;
import com.quateria.kingssmith2.ingame.buildings.IBuilding;

import she.jME.simpleGUI.guiObjects.SimpleGUIImage;

public class SmithyView extends AbstractBuildingView {

	protected SmithyView(IBuilding building) {
		super("SmithyView", building);
	}

	public static SmithyView newInstance(IBuilding building) {
		return new SmithyView(building);
	}

	@Override
	protected void initTextures(SimpleGUIImage image) {
		// Both images come from the same sprite sheet: the idle one is a static frame, and the
		// working one is animated.
		image.setImageStatic("idleTexture", Game.TEXTURES
				+ "buildings/smithanimhotovo.png", 2, 3, 0, 0);
		image.setImageDynamic("workingTexture", Game.TEXTURES
				+ "buildings/smithanimhotovo.png", 2, 3, 0.166f);
	}

	@Override
	protected String getResourceIconFile() {
		return Game.TEXTURES + "resources/ironIcon.png";
	}

	/**
	 * Scales the source image dimensions uniformly, which keeps the aspect ratio: 575 by 591
	 * becomes roughly 103.5 by 106.4.
	 */
	private static float sizeMult = 0.17999999f;

	@Override
	protected float getImageSizeX() {
		return 575f * sizeMult * 1.0f;
	}

	@Override
	protected float getImageSizeY() {
		return 591f * sizeMult * 1.0f;
	}

	@Override
	protected RESOURCE getNecessaryResource() {
		// Iron, matching the icon above and the upgrading resource of Smithy.
		return RESOURCE.IRON;
	}

}
