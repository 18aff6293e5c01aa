/*
 * Defines three house tiers, each with a capacity, a texture path under Game.TEXTURES and a
 * display size. Capacity goes 8, 15, 30 across the tiers, while all three share the size 92.07 by
 * 112.32.
 */
package com.quateria.kingssmith2.utils;

import com.quateria.kingssmith2.Game;

public enum HOUSE_UPGRADE {
    
    NONE(8, Game.TEXTURES + "buildings/house1.png", 92.07f, 112.32f), 
    VILLA(15, Game.TEXTURES + "buildings/house2.png", 92.07f, 112.32f), 
    MANSION(30, Game.TEXTURES + "buildings/house3.png", 92.07f, 112.32f);
    
    private final int capacity;
    private final String houseFilePath;
    /**
     * Width and height are stored for each constant, so a tier's size can be changed without
     * affecting the other tiers.
     */
    private final float sizeX;
    private final float sizeY;
    
    private HOUSE_UPGRADE(int capacity, String houseFilePath, float sizeX, float sizeY) {
        this.capacity = capacity;
        this.houseFilePath = houseFilePath;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
    }
    
    public int getCapacity() {
        return capacity;
    }

    public String getHouseFilePath() {
        return houseFilePath;
    }
    
    public float getSizeX() {
        return sizeX;
    }
    
    public float getSizeY() {
        return sizeY;
    }
}
