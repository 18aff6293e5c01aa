/*
 * Defines three fixed caravan tiers, each pairing an item count with the texture paths for its
 * opened and closed sprites. Each path is built by prefixing Game.TEXTURES to a relative file
 * name, and each getter returns one constructor argument unchanged.
 */
package com.quateria.kingssmith2.utils;

import com.quateria.kingssmith2.Game;

public enum CARAVAN_UPGRADE {
    
    SMALL(2, Game.TEXTURES + "caravan/caravanOpened1.png", Game.TEXTURES + "caravan/caravanClosed1.png"), 

    NORMAL(3, Game.TEXTURES + "caravan/caravanOpened2.png", Game.TEXTURES + "caravan/caravanClosed2.png"), 

    BIG(4, Game.TEXTURES + "caravan/caravanOpened3.png", Game.TEXTURES + "caravan/caravanClosed3.png");
    
    /**
     * Number of items for each tier: 2, 3 and 4 for SMALL, NORMAL and BIG, so each tier adds one
     * item.
     */
    private final int items;
    
    private final String caravanOpenedFilepath;
    private final String caravanClosedFilepath;
    
    private CARAVAN_UPGRADE(int items, String caravanOpenedFilepath, String caravanClosedFilepath) {
        this.items = items;
        this.caravanOpenedFilepath = caravanOpenedFilepath;
        this.caravanClosedFilepath = caravanClosedFilepath;
    }
    
    public int getItems() {
        return items;
    }

    public String getOpenedFilepath() {
        return caravanOpenedFilepath;
    }
    
    public String getClosedFilepath() {
        return caravanClosedFilepath;
    }
}
