package com.quateria.kingssmith2.utils.cinematics.cinematicsMovie;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.utils.cinematics.cinematicsMovie.sourceManager.SourceManager;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.plugins.transparencyPlugin.TransparencyPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;
import she.utils.scriptEvents.ScriptEventList;
import she.utils.scriptEvents.ScriptEventQueue;

/**
 * Instances of this class represent Cinematics scene - an image that fades in, stays visible and fades out.
 */
public class CinematicsScene implements IScriptEvent {
    
    /**
     * ScriptEventList that controls this Cinematics Scene.
     */
    private final ScriptEventList list;
    
    /**
     * Source manager containing all necessary source for a Cinematics.
     */
    private final SourceManager sourceManager;
    
    /**
     * Total duration of this Cinematics Scene including fade in and out durations
     */
    private float sceneDuration = 5f;
    
    /**
     * Duration of fadein
     */
    private float fadeInDuration = 1f;
    
    /**
     * Duration of fadeout
     */
    private float fadeOutDuration = 1f;
    
    /**
     * Cinematics image ID that creates the representative visual of this Cinematics Scene
     */
    private String imageSourceID;
    
    /**
     * Actual SimpleGUIImage to be rendered
     */
    private SimpleGUIImage sceneImage;
    
    /**
     * The event list is empty until buildScene fills it, so updating an unbuilt scene plays no
     * fades.
     */
    private CinematicsScene(SourceManager sourceManager) {
        this.sourceManager = sourceManager;
        list = new ScriptEventList();
    }

    /**
     * Creates a new CinematicsScene from a source manager.
     * @param sourceManager a source manager that contains source necessary to build this Cinematics scene.
     * @return new CinematicsScene instance.
     */
    public static CinematicsScene fromSourceManager(SourceManager sourceManager) {
        return new CinematicsScene(sourceManager);
    }
    
    /**
     * Sets duration of this Cinematics Scene including fade in and out durations.
     * @param duration Scene duration.
     */
    public void setSceneDuration(float duration) {
        sceneDuration = duration;
    }
    
    /**
     * Sets duration of fadein of this Cinematics Scene.
     * @param duration duration of fadein
     */
    public void setFadeInDuration(float duration) {
        fadeInDuration = duration;
    }
    
    /**
     * Sets duration of fadeout of this Cinematics Scene.
     * @param duration duration of fadeout
     */
    public void setFadeOutDuration(float duration) {
        fadeOutDuration = duration;
    }
    
    /**
     * Sets Cinematics image source ID that creates the representative visual of this Cinematics Scene
     * @param id image source ID
     */
    public void setImageSourceID(String id) {
        imageSourceID = id;
    }
    
    /**
     * Builds the scene made out of fadeIn and fadeout transparency plugins. This process loads the image from the source manager.
     * @throws KS2Exception if fadein and fadeout durations are higher than the total Scene duration. 
     */
    public void buildScene() {
        // Time the image stays fully visible between the fades. Example: duration 5, fade in 1 and
        // fade out 1 leave 3 seconds. Zero is allowed, so the two fades may meet directly.
        float betweenFadeTime = sceneDuration - fadeInDuration - fadeOutDuration;
        if(betweenFadeTime < 0) {
            throw new KS2Exception("Cinematics scene duration is not long enough to perform fade in and out. ID: " + imageSourceID + ", Scene duration: " + sceneDuration + ", fadeInDuration: " + fadeInDuration
                                    + ", fadeOutDuration: " + fadeOutDuration);
        }
        
        // The image is fetched only here, so getSimpleGUIObject returns null until the scene is
        // built.
        sceneImage = sourceManager.getImage(imageSourceID);
        
        TransparencyPlugin fadeInPlugin = new TransparencyPlugin(sceneImage);
        fadeInPlugin.setStartTransparency(0f);
        fadeInPlugin.setEndTransparency(1f);
        fadeInPlugin.setRepeatType(REPEAT_TYPE.CLAMP);
        fadeInPlugin.setDuration(fadeInDuration);
        fadeInPlugin.setActive(false);
        
        TransparencyPlugin fadeOutPlugin = new TransparencyPlugin(sceneImage);
        fadeOutPlugin.setStartTransparency(1f);
        fadeOutPlugin.setEndTransparency(0f);
        fadeOutPlugin.setRepeatType(REPEAT_TYPE.CLAMP);
        fadeOutPlugin.setDuration(fadeOutDuration);
        fadeOutPlugin.setActive(false);
        
        // Fade in, hold and fade out follow one another in this queue, so together they take
        // sceneDuration. Each call adds another queue to the list, so a scene is built only once.
        ScriptEventQueue queue = new ScriptEventQueue();
        queue.addScriptEvent("fadeIn", fadeInPlugin);
        queue.addScriptEvent("betweenFadeTimer", new TimerPlugin(betweenFadeTime));
        queue.addScriptEvent("fadeOut", fadeOutPlugin);
        list.addScriptEvent(queue, true);
    }
    
    /**
     * CinematicsMovie adds and later removes this same object, so the scene must not be rebuilt in
     * between.
     */
    public ISimpleGUIObject getSimpleGUIObject() {
        return sceneImage;
    }

    @Override
    public void update(float tpf) {
        list.update(tpf);
    }

    @Override
    public void addListener(IScriptEventListener listener) {
        list.addListener(listener);
    }

    @Override
    public void removeListener(IScriptEventListener listener) {
        list.removeListener(listener);
    }

    @Override
    public void clearListeners() {
        list.clearListeners();
    }

    @Override
    public void setActive(boolean active) {
        list.setActive(active);
    }

    @Override
    public boolean isActive() {
        return list.isActive();
    }
}
