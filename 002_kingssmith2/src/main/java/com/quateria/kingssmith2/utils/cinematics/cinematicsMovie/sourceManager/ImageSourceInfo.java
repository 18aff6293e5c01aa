/*
 * Immutable holder for one image's file path and display size. Instances come only from fromData,
 * and the image source manager reads them when it builds the image.
 */
package com.quateria.kingssmith2.utils.cinematics.cinematicsMovie.sourceManager;

import she.annotation.Immutable;

@Immutable
class ImageSourceInfo {
    private final String filePath;
    private final float width;
    private final float height;
    
    
    private ImageSourceInfo(String filePath, float width, float height) {
        this.filePath = filePath;
        this.width = width;
        this.height = height;
    }
    
    
    /**
     * Values are stored as given, with no checks on the path or the sizes.
     */
    public static ImageSourceInfo fromData(String filePath, float width, float height) {
        return new ImageSourceInfo(filePath, width, height);
    }
    
    
    public String getFilePath() {
        return filePath;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
