/*
 * Lists the prisoner kinds, each with an image path, a display width and height, and whether the
 * image is animated.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal;

import com.quateria.kingssmith2.Game;

public enum PRISONER {
	OGRE(Game.TEXTURES + "utils/cardAnimals/ogreanim.png", 51.2f, 51.2f, true),
	DRAGON(Game.TEXTURES + "utils/cardAnimals/dragonanim.png", 64f, 64f, true),
	ENT(Game.TEXTURES + "utils/cardAnimals/treeanim.png", 64f, 64f, true),
	BLUE_BEAR(Game.TEXTURES + "utils/cardAnimals/bearanim.png", 64f, 64f, true),
	/**
	 * KING is the only entry whose image is not flagged as animated, and it uses a different
	 * texture folder.
	 */
	KING(Game.TEXTURES + "people/portraits/kingface.png", 60f, 60f, false),;
	
	private final String imagePath;
	private final float sizeX;
	private final float sizeY;
	private final boolean animated;
	
	private PRISONER(String imagePath, float sizeX, float sizeY, boolean animated) {
		this.imagePath = imagePath;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.animated = animated;
	}

	public String getImagePath() {
		return imagePath;
	}

	public float getSizeX() {
		return sizeX;
	}

	public float getSizeY() {
		return sizeY;
	}

	public boolean isAnimated() {
		return animated;
	}
	
}
