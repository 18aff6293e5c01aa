package com.quateria.kingssmith2.utils;

/**
 * Magic card ranks bought in the shop, lowest first. The player starts as NOVICE.
 */
public enum WIZARD {
    
    NOVICE,
    
    APPRENTICE,
    
    MASTER,
    
    GRANDMASTER;
}
