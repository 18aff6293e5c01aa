package com.quateria.kingssmith2.utils.cinematics.cinematicsMovie.sourceManager;

import she.jME.simpleGUI.guiObjects.text.simpleGUIText.SimpleGUIText;

/**
 * Encapsulation of subtitles font application logic.
 */
public interface ISubtitlesFontApplier {
    /**
     * Applies the subtitles font to the input subtitles text object.
     * 
     * @param subtitles  Subtitles text object to apply the font to.
     */
    public void applySubtitlesFont(SimpleGUIText subtitles);
}
