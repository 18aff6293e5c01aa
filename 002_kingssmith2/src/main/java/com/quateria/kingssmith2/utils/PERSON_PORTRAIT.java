package com.quateria.kingssmith2.utils;

import com.quateria.kingssmith2.Game;

/**
 * The story's people: a display name and a 500 x 500 portrait, which callers scale down. The
 * constant's name also serves as the portrait's texture key, so names stay unique.
 */
public enum PERSON_PORTRAIT {
    
    ANYA("Anya", Game.TEXTURES + "people/portraits/anyaface.png"),
    
    BLUE_BEAR("Blue Bear", Game.TEXTURES + "people/portraits/bluebearface.png"),
    
    CEDRIC("Cedric", Game.TEXTURES + "people/portraits/cedricface.png"),
    
    DRAGON("Draco", Game.TEXTURES + "people/portraits/dragonface.png"),
    
    DURIN("Durin", Game.TEXTURES + "people/portraits/durinface.png"),
    
    ENT("Ent", Game.TEXTURES + "people/portraits/entface.png"),
    
    KING("King", Game.TEXTURES + "people/portraits/kingface.png"),
    
    MASTER("Master", Game.TEXTURES + "people/portraits/masterface.png"),
    
    OGRE("Ogre", Game.TEXTURES + "people/portraits/ogreface.png"),
    
    SEACROW("Seacrow", Game.TEXTURES + "people/portraits/seacrowface.png"),
    
    WITCH("Witch", Game.TEXTURES + "people/portraits/witchface.png"),
    
    ZOHAN("Zohan", Game.TEXTURES + "people/portraits/zohanface.png");
    
    private final String name;
    private final String imagePath;
    
    private PERSON_PORTRAIT(String name, String imagePath) {
        this.name = name;
        this.imagePath = imagePath;
    }
    
    public String getName() {
        return name;
    }
    
    public String getImagePath() {
        return imagePath;
    }
}
