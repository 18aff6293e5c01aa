package com.quateria.kingssmith2.utils;

import com.quateria.kingssmith2.Game;

/**
 * Market tiers with 1, 2 and 3 sale places, each with its own texture and size. The sale places
 * stand 68 apart, so each tier is wider by one place.
 */
public enum MARKET_UPGRADE {
    
    SMALL(1, Game.TEXTURES + "buildings/market1.png", 110f, 90f), 
    
    NORMAL(2, Game.TEXTURES + "buildings/market2.png", 178f, 90f), 
    
    BIG(3, Game.TEXTURES + "buildings/market3.png", 246f, 90f);
    
    private final int salePlaces;
    private final String marketFilePath;
    private final float sizeX;
    private final float sizeY;
    
    private MARKET_UPGRADE(int salePlaces, String marketFilePath, float sizeX, float sizeY) {
        this.salePlaces = salePlaces;
        this.marketFilePath = marketFilePath;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
    }
    
    public int getSalePlaces() {
        return salePlaces;
    }
    
    public String getMarketFilePath() {
        return marketFilePath;
    }
    
    public float getSizeX() {
        return sizeX;
    }
    
    public float getSizeY() {
        return sizeY;
    }
}
