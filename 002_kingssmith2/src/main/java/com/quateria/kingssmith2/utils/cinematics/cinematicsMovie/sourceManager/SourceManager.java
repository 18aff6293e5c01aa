/*
 * Front for cinematic sources that owns one image manager and one subtitles manager and forwards
 * calls to them. Its register methods pack the raw arguments into the matching info object. Its
 * get methods return the cached GUI object for an ID.
 */
package com.quateria.kingssmith2.utils.cinematics.cinematicsMovie.sourceManager;

import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.text.simpleGUIText.SimpleGUIText;

public class SourceManager {
    private final ImageSourceManager imageSourceManager;
    private final SubtitlesSourceManager subtitlesSourceManager;
    
    
    private SourceManager() {
        this.imageSourceManager = ImageSourceManager.newInstance();
        this.subtitlesSourceManager = SubtitlesSourceManager.newInstance();
    }
    
    
    public static SourceManager newInstance() {
        return new SourceManager();
    }
    
        
    /**
     * The image is loaded during this call, not on the first getImage.
     */
    public void registerImageSource(String imageID, String imageFilePath, float width, float height) {
        imageSourceManager.registerImageSource(imageID, ImageSourceInfo.fromData(imageFilePath, width, height));
    }
    
    
    public SimpleGUIImage getImage(String id) {
        return imageSourceManager.getImage(id);
    }
    
    
    /**
     * Subtitles are only stored here; the text object is built and wrapped on the first
     * getSubtitles call for this ID.
     */
    public void registerSubtitles(String subtitlesID, String subtitlesText, ISubtitlesFontApplier subtitlesFontApplier, int subtitlesOptimalRowLength, int subtitlesMaximalRowLength) {
        subtitlesSourceManager.registerSubtitles(subtitlesID, SubtitlesSourceInfo.fromData(subtitlesText, subtitlesFontApplier, subtitlesOptimalRowLength, subtitlesMaximalRowLength));
    }
    
    
    public SimpleGUIText getSubtitles(String id) {
        return subtitlesSourceManager.getSubtitles(id);
    }
}
