package com.quateria.kingssmith2.utils;

/**
 * Level ratings ranked BRONZE 1, SILVER 2, GOLD 3; "no star" is null. A star's default crystal
 * reward is 0: a level's reward builder sets the crystals it gives.
 */
public enum STAR {
    
    BRONZE(1, 0),
    
    SILVER(2, 0),
    
    GOLD(3, 0);
    
    private final int value;
    private final int crystalValue;
    
    private STAR(int value, int crystalValue) {
        this.value = value;
        this.crystalValue = crystalValue;
    }
    
    public int getValue() {
        return value;
    }
    
    public int getCrystalValue() {
        return crystalValue;
    }
    
    public boolean greaterOrEqual(STAR star) {
        return value >= star.getValue();
    }
    
    public boolean lesserThan(STAR star) {
        return value < star.getValue();
    }
}
