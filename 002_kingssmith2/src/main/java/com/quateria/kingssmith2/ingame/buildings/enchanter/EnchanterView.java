/*
 * Supplies the enchanter's on-screen look. The idle and working textures come from the same image
 * file, the first set as static and the second as dynamic. The view also gives the dust icon, a
 * square image size and DUST as the resource the building needs.
 */
package com.quateria.kingssmith2.ingame.buildings.enchanter;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.buildings.AbstractBuildingView;
import com.quateria.kingssmith2.ingame.buildings.IBuilding;

import she.jME.simpleGUI.guiObjects.SimpleGUIImage;

class EnchanterView extends AbstractBuildingView {

    protected EnchanterView(IBuilding building) {
        super("EnchanterView", building);
    }

    @Override
    protected void initTextures(SimpleGUIImage image) {
        image.setImageStatic("idleTexture", Game.TEXTURES +"buildings/enchanteranimhotovo.png", 2, 3, 0, 0);
        image.setImageDynamic("workingTexture", Game.TEXTURES +"buildings/enchanteranimhotovo.png", 2, 3, 0.166f);
    }

    @Override
    protected String getResourceIconFile() {
        return Game.TEXTURES +"resources/dustIcon.png";
    }

    /**
     * This one shared factor scales both the width and the height.
     */
    private static float sizeMult = 0.4f;

    @Override
    protected float getImageSizeX() {
        // 256 × 0.4 × 1 = 102.4, the same value as the height.
        return 256 * sizeMult * 1;
    }

    @Override
    protected float getImageSizeY() {
        return 256 * sizeMult * 1;
    }

    @Override
    protected RESOURCE getNecessaryResource() {
        return RESOURCE.DUST;
    }
}
