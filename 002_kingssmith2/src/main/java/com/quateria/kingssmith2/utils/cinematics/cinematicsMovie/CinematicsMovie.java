package com.quateria.kingssmith2.utils.cinematics.cinematicsMovie;

import com.quateria.kingssmith2.audio.SoundSystemManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.SimpleGUI;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.utils.Point2D;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.ScriptEventList;
import she.utils.scriptEvents.ScriptEventQueue;

/**
 * Instances of this class represent whole Cinematics and provide an easy way to chain multiple Cinematics scenes, subtitles and sounds together and create a
 * screen by screen movie. Scene images are stored in a static container and subtitles in a dynamic container; both are removed again when their part of the movie ends.
 */
public class CinematicsMovie {
    /**
     * Offset between Z axis of next new added CinematicsScene to diminish fighting between these Scenes.
     */
    private final static float NEXT_SCENE_Z_AXIS_STEP = 0.01f;
    
    /**
     * Stores Z axis position of next added CinematicsScene.
     */
    private float nextSceneZAxis = 0f;
    
    /**
     * Container that stores all objects related to Cinematics.
     */
    private final SimpleGUIContainer cinematicsContainer;
    
    /**
     * Simple GUI Container storing objects that will be static in Cinematics (Images).
     */
    private final SimpleGUIContainer staticCinematicsContainer;
    
    /**
     * Simple GUI Container storing objects that will be dynamic in Cinematics (Text).
     */
    private final SimpleGUIContainer dynamicCinematicsContainer;
    
    /**
     * ScriptEventList containing all script events of this Cinematics.
     */
    private final ScriptEventList list;
    
    /**
     * Listeners listening to events triggered by this Cinematics
     */
    private final List<ICinematicsMovieListener> listeners;
    
    /**
     * Default subtitles Y position, used when no other position is supplied for added subtitles.
     */
    private float defaultSubtitlesY = -200f;
    
    /**
     * true if movie has finished, false otherwise.
     */
    private boolean movieFinished = false;
    
    /**
     * Delay added to the start time of every scene, subtitles and sound added afterwards.
     */
    private float globalDelay = 0f;
    
    /**
     * List of all sounds currently added to this Cinematics.
     */
    private final List<String> sounds;
    
    /**
     * Mute state of this Cinematics.
     */
    private boolean mute = false;

    /**
     * Builds the container tree. The movie container is attached to the parent GUI, and the static
     * scene container and the dynamic subtitles container both sit inside it at Z 0. The event
     * list starts inactive, so nothing advances until start() is called.
     */
    private CinematicsMovie(SimpleGUI sGUI, Point2D position, float zAxis) {
        list = new ScriptEventList();
        list.setActive(false);
        cinematicsContainer = new SimpleGUIContainer("Cinematics_container");
        sGUI.addSimpleGUIObject(cinematicsContainer);
        cinematicsContainer.setPosition(position.getX(), position.getY(), zAxis);
        staticCinematicsContainer = new SimpleGUIContainer("Cinematics_staticContainer");
        cinematicsContainer.addSimpleGUIObject(staticCinematicsContainer, 0f);
        dynamicCinematicsContainer = new SimpleGUIContainer("Cinematics_dynamicContainer");
        cinematicsContainer.addSimpleGUIObject(dynamicCinematicsContainer, 0f);
        // A copy-on-write list lets a listener remove itself from inside movieFinished() without
        // breaking the iteration in triggerMovieFinished().
        listeners = new CopyOnWriteArrayList<>();
        sounds = new ArrayList<>();
    }
    
    /**
     * Creates a new CinematicsMovie from a parent Simple GUI with a predetermined Z axis.
     * @param sGUI a Simple GUI that will become the parent of this CinematicsMovie.
     * @param zAxis Z axis position of this CinematicsMovie.
     * @return new CinematicsMovie instance.
     */
    public static CinematicsMovie fromSimpleGUI(SimpleGUI sGUI, float zAxis) {
        return fromSimpleGUI(sGUI, Point2D.ZERO, zAxis);
    }
    
    /**
     * Creates a new CinematicsMovie from a parent Simple GUI with a predetermined Z axis and Point2D position.
     * @param sGUI a Simple GUI that will become the parent of this CinematicsMovie.
     * @param position CinematicsMovie position represented as Point2D
     * @param zAxis Z axis position of this CinematicsMovie.
     * @return new CinematicsMovie instance.
     */
    public static CinematicsMovie fromSimpleGUI(SimpleGUI sGUI, Point2D position, float zAxis) {
        return new CinematicsMovie(sGUI, position, zAxis);
    }
    
    public void addListener(ICinematicsMovieListener listener) {
        listeners.add(listener);
    }
    
    public void removeListener(ICinematicsMovieListener listener) {
        listeners.remove(listener);
    }
    
    public void clearListeners() {
        listeners.clear();
    }

    /**
     * Runs at most once per movie, because update() sets movieFinished before calling it.
     */
    private void triggerMovieFinished() {
        for (ICinematicsMovieListener listener : listeners) {
            listener.movieFinished();
        }
    }
    
    /**
     * Returns a dynamic/movie container for custom GUI components to be added.
     * @return SimpleGUIContainer representing dynamic container.
     */
    public SimpleGUIContainer getDynamicContainer() {
        return dynamicCinematicsContainer;
    }

    /**
     * Starts this CinematicsMovie
     */
    public void start() {
        list.setActive(true);
    }
    
    /**
     * Stops this CinematicsMovie
     */
    public void stop() {
        list.setActive(false);
    }
    
    /**
     * Sets default subtitles Y position. It is used for subtitles added without an explicit Y position.
     * @param subtitlesY subtitlesY position (y axis)
     */
    public void setDefaultSubtitlesY(float subtitlesY) {
        defaultSubtitlesY = subtitlesY;
    }
    
    /**
     * Default Subtitles position (y axis). This preset default value is used if no other value is supplied when the subtitles 
     * are added.
     * @return value representing subtitles position.
     */
    public float getDefaultSubtitlesY() {
        return defaultSubtitlesY;
    }
    
    /**
     * Adds the given delay to the global delay of this Cinematics.
     * @param delay Length of the delay in seconds.
     */
    public void setGlobalDelay(float delay) {
        // The delay accumulates rather than replaces, so two calls with 2 give 4 seconds. It is
        // read when an item is added, so only scenes, subtitles and sounds added afterwards are
        // shifted. With a global delay of 2, a scene added at 5 starts at 7.
        globalDelay += delay;
    }
    
    /**
     * Adds a Cinematics Scene to this CinematicsMovie. Scene is placed into static scene container when its start time is reached and removed when it ends.
     * @param sceneStartTime Scene start time in seconds.
     * @param scene a CinematicsScene defining a scene to be played.
     */
    public void addScene(float sceneStartTime, final CinematicsScene scene) {
        // Queue order matters. The timer waits first. buildScene must run before the scene plays,
        // because it creates the fade events and the image. Removal comes last, so the image is
        // taken out only after the fade out has ended.
        ScriptEventQueue queue = new ScriptEventQueue();
        queue.addScriptEvent("delayTimer", new TimerPlugin(sceneStartTime + globalDelay));
        queue.addScriptEvent("buildScene", new AbstractScriptCommand() {
            
            @Override
            protected void executeCommand() {
                scene.buildScene();
                // nextSceneZAxis is read when the scene is built, not when it is added, so scenes
                // stack in the order they start. Each one lies 0.01 above the previous one, which
                // keeps a blended-in scene over the one it replaces.
                staticCinematicsContainer.addSimpleGUIObject(scene.getSimpleGUIObject(), nextSceneZAxis);
                nextSceneZAxis += NEXT_SCENE_Z_AXIS_STEP;
            }
        });
        queue.addScriptEvent("scene", scene);
        queue.addScriptEvent("removeScene", new AbstractScriptCommand() {
            
            @Override
            protected void executeCommand() {
                staticCinematicsContainer.removeSimpleGUIObject(scene.getSimpleGUIObject());
            }
        });
        
        queue.setActive(true);
        list.addScriptEvent(queue, false);
    }
    
    /**
     * Adds a Cinematics subtitles to this CinematicsMovie at the default subtitles Y position. Subtitles are added to a dynamic container.
     * @param subtitlesStartTime Subtitles start time in seconds.
     * @param subtitles a CinematicsSubtitles defining a subtitle to be played.
     */
    public void addSubtitles(float subtitlesStartTime, final CinematicsSubtitles subtitles) {
        addSubtitles(subtitlesStartTime, subtitles, defaultSubtitlesY);
    }
    
    /**
     * Adds a Cinematics subtitles to this CinematicsMovie. Subtitles are added to a dynamic container.
     * @param subtitlesStartTime Subtitles start time in seconds.
     * @param subtitles a CinematicsSubtitles defining a subtitle to be played.
     * @param subtitlesY y axis of subtitles position.
     */
    public void addSubtitles(float subtitlesStartTime, final CinematicsSubtitles subtitles, final float subtitlesY) {
        ScriptEventQueue queue = new ScriptEventQueue();
        queue.addScriptEvent("delayTimer", new TimerPlugin(globalDelay + subtitlesStartTime));
        queue.addScriptEvent("buildSubtitles", new AbstractScriptCommand() {
            
            @Override
            protected void executeCommand() {
                subtitles.buildSubtitles();
                // Example: after three scenes have been built, nextSceneZAxis is 0.03, which gives
                // the subtitles a Z of 1.06 inside the dynamic container.
                float subtitleZAxis = nextSceneZAxis + 1.0f + 0.03f; // subtitles always above whole currently present scene
                // subtitlesY was fixed when the subtitles were added, so a later change of
                // defaultSubtitlesY does not move them.
                subtitles.getSimpleGUIObject().setY(subtitlesY);
                dynamicCinematicsContainer.addSimpleGUIObject(subtitles.getSimpleGUIObject(), subtitleZAxis);
            }
        });
        queue.addScriptEvent("subtitles", subtitles);
        queue.addScriptEvent("removeSubtitles", new AbstractScriptCommand() {

            @Override
            protected void executeCommand() {
                dynamicCinematicsContainer.removeSimpleGUIObject(subtitles.getSimpleGUIObject());
            }
        });
        
        queue.setActive(true);
        list.addScriptEvent(queue, false);
    }
    
    /**
     * Adds a sound to this CinematicsMovie.
     * @param time time in seconds when sound should be played.
     * @param soundKey a key under which the SoundSystemManager plays the sound.
     */
    public void addSound(float time, final String soundKey) {
        // Every key is recorded, even when muted or already played, so stopSounds() can stop it. A
        // key added twice is stopped twice.
        sounds.add(soundKey);
        
        ScriptEventQueue queue = new ScriptEventQueue();
        queue.addScriptEvent("delayTimer", new TimerPlugin(globalDelay + time));
        queue.addScriptEvent("playSound", new AbstractScriptCommand() {
            
            @Override
            protected void executeCommand() {
                // Mute is checked when the sound is due, not when it is added, so unmuting before
                // that time lets the sound play. A sound skipped while muted is not played later.
                if(!mute) {
                    // Narration plays at twice the music volume, capped at 1. Music at 0.3 gives
                    // 0.6, and music at 0.7 gives 1.0.
                    float narrationVolume = Math.min(1f, 2 * SoundSystemManager.INSTANCE.getMusicVolume());
                    SoundSystemManager.INSTANCE.playSound(soundKey, narrationVolume);
                }
            }
        });
        
        queue.setActive(true);
        list.addScriptEvent(queue, false);
    }
    
    /**
     * Stops all sounds added to this CinematicsMovie.
    */
    public void stopSounds() {
        for(final String soundKey : sounds) {
            SoundSystemManager.INSTANCE.stopSound(soundKey);
        }
    }
    
    /**
     * Changes the mute state of this CinematicsMovie. Muting stops all sounds of this Cinematics and prevents further sounds from being played.
     * @param mute true to mute this Cinematics, false to unmute this Cinematics.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
        
        if(this.mute) {
            stopSounds();
        }
    }
    
    /**
     * returns current mute state of this cinematics.
     * @return mute state of this Cinematics
     */
    public boolean isMute() {
        return mute;
    }
    
    /**
     * The list is updated before the size check, so a finish is reported in the same update that
     * empties the list. The check looks only at the size, so a movie with no events reports
     * finished on its first update, whether started or not.
     */
    public void update(float tpf) {
        list.update(tpf);
        
        if(!movieFinished) {
            if(list.size() == 0) {
                // Set before notifying, so the listeners fire only once even though update keeps
                // being called.
                movieFinished = true;
                triggerMovieFinished();
            }
        }
    }
}
