/*
 * Stores subtitle definitions by ID and builds their text objects lazily. The first getSubtitles
 * call for an ID creates, fonts, wraps and caches the text, and later calls return the same
 * object. Asking for an ID that was never registered throws KS2Exception.
 */
package com.quateria.kingssmith2.utils.cinematics.cinematicsMovie.sourceManager;

import com.quateria.kingssmith2.KS2Exception;

import java.util.HashMap;
import java.util.Map;

import she.jME.simpleGUI.guiObjects.text.simpleGUIText.SimpleGUIText;

class SubtitlesSourceManager {
    private final Map<String, SubtitlesSourceInfo> registeredSubtitles = new HashMap<String, SubtitlesSourceInfo>();
    private final Map<String, SimpleGUIText> createdSubtitles = new HashMap<String, SimpleGUIText>();
    
    
    private SubtitlesSourceManager() {
        
    }
    
    
    public static SubtitlesSourceManager newInstance() {
        return new SubtitlesSourceManager();
    }
    
    
    /**
     * Registering the same ID again replaces the info but leaves alone any text object already
     * cached for that ID.
     */
    public void registerSubtitles(String id, SubtitlesSourceInfo subtitlesInfo) {
        registeredSubtitles.put(id, subtitlesInfo);
    }
    
    
    public SimpleGUIText getSubtitles(String id) {
        if(!createdSubtitles.containsKey(id)) {
            createSubtitles(id);
        }
        return createdSubtitles.get(id);
    }
    
    
    private void createSubtitles(String id) {
        if(!registeredSubtitles.containsKey(id)) {
            throw new KS2Exception("No subtitles registered with ID: " + id);
        }
        SubtitlesSourceInfo info = registeredSubtitles.get(id);
        SimpleGUIText subtitles = new SimpleGUIText("CinematicsSubtitles_" + id);
        // The font applier runs before the text is set, so wrapping works on an object that
        // already carries its font.
        info.getSubtitlesFontApplier().applySubtitlesFont(subtitles);
        subtitles.setTextToWrap(info.getOptimalRowLength(), info.getMaximalRowLength(), info.getText());
        createdSubtitles.put(id, subtitles);
    }
}
