package com.quateria.kingssmith2.utils;

/**
 * The 42 levels in map order: each chapter's levels with its boss inside the chapter, its bonus
 * level last. The comparisons use this order, and saves and the map keep the names, so constants
 * are neither added, removed nor reordered.
 */
public enum LEVEL {
    
    LEVEL_1_1, LEVEL_1_2, LEVEL_1_3, LEVEL_1_4, LEVEL_1_5, LEVEL_OGRE, LEVEL_1_6, LEVEL_1_7, LEVEL_1_8, LEVEL_BONUS_1,
    
    LEVEL_2_1, LEVEL_DRAGON, LEVEL_2_2, LEVEL_2_3, LEVEL_2_4, LEVEL_2_5, LEVEL_2_6, LEVEL_2_7, LEVEL_BONUS_2,
    
    LEVEL_3_1, LEVEL_3_2, LEVEL_3_3, LEVEL_3_4, LEVEL_ENT, LEVEL_3_5, LEVEL_3_6, LEVEL_3_7, LEVEL_3_8, LEVEL_3_9, LEVEL_BONUS_3,
    
    LEVEL_4_1, LEVEL_4_2, LEVEL_4_3, LEVEL_4_4, LEVEL_BLUE_BEAR, LEVEL_4_5, LEVEL_4_6, LEVEL_4_7, LEVEL_4_8, LEVEL_4_9, LEVEL_BONUS_4,
    
    LEVEL_BONUS_BONUS;
    
    public boolean greaterOrEqual(LEVEL level) {
        return ordinal() >= level.ordinal();
    }
    
    public boolean lesserOrEqual(LEVEL level) {
        return ordinal() <= level.ordinal();
    }
    
    /**
     * The level's element in gambler.dat and its text bundle name, e.g. "level_1_1".
     */
    public String getXMLName() {
        return name().toLowerCase();
    }
}
