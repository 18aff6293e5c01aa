/*
 * Keeps image sources under string IDs and builds each image at most once, caching it for later
 * lookups. Registering a source loads its image at once and prints the profiler timing of that
 * load. getImage builds any uncached image from the registered info, or throws KS2Exception for an
 * unknown ID.
 */
package com.quateria.kingssmith2.utils.cinematics.cinematicsMovie.sourceManager;

import com.quateria.kingssmith2.KS2Exception;

import java.util.HashMap;
import java.util.Map;

import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.profiler.Profiler;

class ImageSourceManager {
    private final Map<String, ImageSourceInfo> registeredSources = new HashMap<String, ImageSourceInfo>();
    private final Map<String, SimpleGUIImage> loadedImages = new HashMap<String, SimpleGUIImage>();
    
    
    private ImageSourceManager() {
        
    }
    
    
    public static ImageSourceManager newInstance() {
        return new ImageSourceManager();
    }
    
    
    /**
     * Registering the same ID again replaces the stored info, but an image already cached under
     * that ID is kept and still returned.
     */
    public void registerImageSource(String id, ImageSourceInfo sourceInfo) {
        registeredSources.put(id, sourceInfo);
        
        Profiler.INSTANCE.markStartTime("loadIm");
        getImage(id);
        Profiler.INSTANCE.markEndTime("loadIm");
        Profiler.INSTANCE.printTimes();
    }
    
    
    public SimpleGUIImage getImage(String id) {
        if(!loadedImages.containsKey(id)) {
            loadImage(id);
        }
        return loadedImages.get(id);
    }
    
    
    /**
     * Each image is named with a fixed prefix followed by the ID, and is sized from the registered
     * width and height.
     */
    private void loadImage(String id) {
        if(!registeredSources.containsKey(id)) {
            throw new KS2Exception("No image source was registered with ID: " + id);
        }
        ImageSourceInfo sourceInfo = registeredSources.get(id);
        SimpleGUIImage image = new SimpleGUIImage("CinematicsImage_" + id);
        image.setImageStatic("", sourceInfo.getFilePath());
        image.setSize(sourceInfo.getWidth(), sourceInfo.getHeight());
        loadedImages.put(id, image);
    }
}
