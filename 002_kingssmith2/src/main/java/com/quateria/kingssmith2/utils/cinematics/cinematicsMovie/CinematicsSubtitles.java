package com.quateria.kingssmith2.utils.cinematics.cinematicsMovie;

import com.quateria.kingssmith2.utils.cinematics.cinematicsMovie.sourceManager.SourceManager;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.text.simpleGUIText.SimpleGUIText;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

/**
 * Instances of this class represent 2D text Cinematics subtitles. The subtitles text is loaded from a source manager under a subtitles source ID
 * and shown for the set duration.
 */
public class CinematicsSubtitles implements IScriptEvent {
    
    /**
     * TimerPlugin controlling the duration of the subtitles.
     */
    private final TimerPlugin subtitleTimer;
    
    /**
     * Source manager from which subtitles can be loaded.
     */
    private final SourceManager sourceManager;
    
    /**
     * Subtitles ID used to load a proper subtitle source.
     */
    private String subtitlesID;
    
    /**
     * SimpleGUIText containing built subtitles.
     */
    private SimpleGUIText subtitles;

    /**
     * The timer only measures how long the subtitles stay, with its cycle time set by setDuration.
     * It starts inactive and has auto-off set.
     */
    private CinematicsSubtitles(SourceManager sourceManager) {
        this.sourceManager = sourceManager;
        subtitleTimer = new TimerPlugin();
        subtitleTimer.setAutoOff(true);
        subtitleTimer.setActive(false);
    }
    
    /**
     * Creates new subtitles with a source manager from which proper subtitles will be loaded.
     * @param sourceManager a source manager that contains source necessary to build these subtitles
     * @return new CinematicsSubtitles instance.
     */
    public static CinematicsSubtitles newInstance(SourceManager sourceManager) {
        return new CinematicsSubtitles(sourceManager);
    }
    
    /**
     * Sets duration of the subtitles
     * @param duration duration of subtitles
     */
    public void setDuration(float duration) {
        // The builder calls this when the next subtitles are added or when the movie is finished.
        subtitleTimer.setCycleTime(duration);
    }
    
    /**
     * Sets ID of the subtitles under which source manager will find them.
     * @param id subtitle source ID.
     */
    public void setSubtitlesSourceID(String id) {
        subtitlesID = id;
    }
    
    /**
     * Retrieves the subtitles from the SourceManager.
     */
    public void buildSubtitles() {
        // The text is loaded only here, so getSimpleGUIObject returns null before this runs.
        subtitles = sourceManager.getSubtitles(subtitlesID);
    }
    
    public ISimpleGUIObject getSimpleGUIObject() {
        return subtitles;
    }

    /**
     * Only the timer advances here. CinematicsMovie adds the text before this event and removes it
     * after.
     */
    @Override
    public void update(float tpf) {
        subtitleTimer.update(tpf);
    }

    @Override
    public void addListener(IScriptEventListener listener) {
        subtitleTimer.addListener(listener);
    }

    @Override
    public void removeListener(IScriptEventListener listener) {
        subtitleTimer.removeListener(listener);
    }

    @Override
    public void clearListeners() {
        subtitleTimer.clearListeners();
    }

    @Override
    public void setActive(boolean active) {
        subtitleTimer.setActive(active);
    }

    @Override
    public boolean isActive() {
        return subtitleTimer.isActive();
    }
}
