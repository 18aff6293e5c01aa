/*
 * Fixed catalogue of soldier kinds. Each kind pairs an animation sheet path under Game.TEXTURES
 * with a 40 by 40 sprite size and a movement speed. SoldierView reads the path and size to build
 * the sprite. Soldier hands the speed to its movers and doubles it when retreating.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal.soldier;

import com.quateria.kingssmith2.Game;

public enum SOLDIER_TYPE {
    VILLAGER_IRON(
            Game.TEXTURES + "goals/battleGoal/villageranim.png",
            40,
            40,
            7f
    ),
    
    VILLAGER_GOLD(
            Game.TEXTURES + "goals/battleGoal/villageranimgold.png",
            40,
            40,
            7f
    ),
    
    VILLAGER_GEMS(
            Game.TEXTURES + "goals/battleGoal/villageranimgem.png",
            40,
            40,
            7f
    ),
    
    GREMLIN(
            Game.TEXTURES + "goals/battleGoal/rarachanim.png",
            40,
            40,
            10f
    ),
    
    CATLE_SOLDIER(
            Game.TEXTURES + "goals/battleGoal/villageranimgem.png",
            40,
            40,
            4f
    ),
    
    MASTERS_SOLDIER(
            Game.TEXTURES + "goals/battleGoal/villagernecro.png",
            40,
            40,
            4f
    );
    
    private final String imagePath;
    private final int sizeX;
    private final int sizeY;
    /**
     * Passed to Mover2D as the attack speed; retreat uses twice this value, so GREMLIN at 10
     * retreats at 20.
     */
    private final float speed;
    
    private SOLDIER_TYPE(String imagePath, int sizeX, int sizeY, float speed) {
        this.imagePath = imagePath;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.speed = speed;
    }

    public String getImagePath() {return imagePath;}
    public int getSizeX() {return sizeX;}
    public int getSizeY() {return sizeY;}
    public float getSpeed() {return speed;}
}
