/*
 * Four chapter constants, declared in order from CHAPTER_1 to CHAPTER_4, with no data attached.
 */
package com.quateria.kingssmith2.utils;

public enum CHAPTER {
    
    CHAPTER_1,
    
    CHAPTER_2,
    
    CHAPTER_3,
    
    CHAPTER_4;
}
