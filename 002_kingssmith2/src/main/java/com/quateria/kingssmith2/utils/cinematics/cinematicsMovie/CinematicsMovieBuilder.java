package com.quateria.kingssmith2.utils.cinematics.cinematicsMovie;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.utils.cinematics.cinematicsMovie.sourceManager.ISubtitlesFontApplier;
import com.quateria.kingssmith2.utils.cinematics.cinematicsMovie.sourceManager.SourceManager;

import she.jME.simpleGUI.SimpleGUI;
import she.utils.Point2D;

/**
 * Cinematics builder. Builds up Cinematics and its scenes made out of images and subtitles. Images and subtitles are registered in a source
 * manager and the builder provides options to build a CinematicsMovie with transitions between its Scenes.
 */
public class CinematicsMovieBuilder implements ICinematicsMovieBuilder {
    
    /**
     * Source manager dedicated to store and prepare all data necessary to build Cinematics.
     */
    private final SourceManager sourceManager;
    
    /**
     * Last scene correctly added to the current Cinematics.
     */
    private CinematicsScene lastScene;
    
    /**
     * Last scene start time. It is necessary to store last scene start time because its duration is set only during adding new scene or when Cinematics is finished.
     */
    private float lastSceneStartTime;
    
    /**
     * Last subtitles correctly added to the current Cinematics.
     */
    private CinematicsSubtitles lastSubtitles = null;
    
    /**
     * Last subtitles start time. It is necessary to store last subtitles start time because their duration is set only during adding new subtitles or when Cinematics is finished.
     */
    private float lastSubtitlesStartTime = 0f;
    
    /**
     * Current Cinematics that is being built up.
     */
    private CinematicsMovie actualCinematics;
    
    /**
     * Each builder owns its own source manager, and ids registered on it serve every movie this
     * builder produces.
     */
    private CinematicsMovieBuilder() {
        sourceManager = SourceManager.newInstance();
    }
    
    /**
     * Creates a new builder with its own source manager.
     * @return new CinematicsMovieBuilder instance.
     */
    public static CinematicsMovieBuilder newInstance() {
        return new CinematicsMovieBuilder();
    }
    
    /**
     * Registers a new image source to the source manager of this Cinematics and defines its size.
     * @param id a unique ID under which the currently registered image on the given filepath can be accessed by a CinematicsScene
     * @param filepath a filepath to the image to be used. 
     * @param width width of image
     * @param height height of image
     */
    public void registerImageSource(String id, String filepath, float width, float height) {
        sourceManager.registerImageSource(id, filepath, width, height);
    }
    
    /**
     * Registers a new subtitles source to the source manager of this Cinematics
     * @param id a unique ID under which the currently registered subtitles text can be accessed by CinematicsSubtitles
     * @param text a text - subtitles text.
     * @param applier an object implementing ISubtitlesFontApplier that represents font preset
     * @param optimalRowLength an optimal row length of a text.
     * @param maximalRowLength a maximal row length of a text.
     */
    public void registerSubtitles(String id, String text, ISubtitlesFontApplier applier, int optimalRowLength, int maximalRowLength) {
        sourceManager.registerSubtitles(id, text, applier, optimalRowLength, maximalRowLength);
    }
    
    /**
     * Returns source manager related to the current CinematicsMovieBuilder.
     * @return SourceManager storing all registered images and subtitles.
     */
    public SourceManager getSourceManager() {
        return sourceManager;
    }
    
    /**
     * Starts building a CinematicsMovie with given simple GUI parent and a zAxis.
     * @param sGUI parent SimpleGUI that will contain the created movie.
     * @param zAxis z axis position of the movie.
     * @return current instance
     */
    public CinematicsMovieBuilder startNewCinematics(SimpleGUI sGUI, float zAxis) {
        return startNewCinematics(sGUI, Point2D.ZERO, zAxis);
    }
    
    /**
     * Starts building a CinematicsMovie with given simple GUI parent, position and a zAxis.
     * @param sGUI parent SimpleGUI that will contain the created movie.
     * @param position position of CinematicsMovie to be created.
     * @param zAxis z axis position of the movie.
     * @return current instance
     */
    public CinematicsMovieBuilder startNewCinematics(SimpleGUI sGUI, Point2D position, float zAxis) {
        // Replaces the movie being built. Every call that adds to a movie needs this to have run
        // first, because actualCinematics is null before it and again after
        // finishCinematicsMovieAtTime.
        actualCinematics = CinematicsMovie.fromSimpleGUI(sGUI, position, zAxis);
        lastSubtitles = null;
        return this;
    }
    
    /**
     * Sets the position to be used by subtitles added without an explicit Y position.
     * @param subtitlesY y axis position of subtitles.
     * @return current instance
     */
    public CinematicsMovieBuilder setDefaultSubtitlesY(float subtitlesY) {
        actualCinematics.setDefaultSubtitlesY(subtitlesY);
        return this;
    }
    
    /**
     * Adds a delay to all scenes, subtitles and sounds added afterwards.
     * @param delay delay in seconds.
     * @return current instance.
     */
    public CinematicsMovieBuilder setGlobalDelay(float delay) {
        // Builder times do not include the delay. Durations are computed from the times passed to
        // the builder, while the movie adds the delay to start times only.
        actualCinematics.setGlobalDelay(delay);
        return this;
    }
    
    /**
     * Defines first scene of the Cinematics with a fade in of 3 seconds.
     * @param id a unique ID of a CinematicsSource
     * @return current instance
     */
    public CinematicsMovieBuilder setFirstScene(String id) {
        return setFirstScene(id, 3f);
    }
    
    /**
     * Defines first scene of the Cinematics, starting at time 0 and fading in for fadeDuration.
     * @param id a unique ID of a CinematicsSource
     * @param fadeDuration duration of fading in. 
     * @return current instance
     */
    public CinematicsMovieBuilder setFirstScene(String id, float fadeDuration) {
        // The first scene always starts at time 0. Its duration stays at the scene default until
        // the next scene or finishCinematicsMovieAtTime sets it.
        CinematicsScene scene = CinematicsScene.fromSourceManager(sourceManager);
        scene.setFadeInDuration(fadeDuration);
        scene.setImageSourceID(id);
        lastScene = scene;
        lastSceneStartTime = 0f;
        actualCinematics.addScene(lastSceneStartTime, lastScene);
        return this;
    }
    
    /**
     * Blends two images to each other with a fade of 2 seconds.
     * @param sceneStartTime Time at the center of the blend.
     * @param id a unique ID of a CinematicsSource
     * @return current instance
     */
    public CinematicsMovieBuilder blendInScene(float sceneStartTime, String id) {
        return blendInScene(sceneStartTime, id, 2f);
    }
    
    /**
     * Blends two images to each other. The new image starts to fade in fadeDuration / 2 before sceneStartTime and the previous image
     * stays visible until fadeDuration / 2 after sceneStartTime.
     * @param sceneStartTime Time at the center of the blend.
     * @param id a unique ID of a CinematicsSource
     * @param fadeDuration a duration of fade between two scenes.
     * @return current instance
     */
    public CinematicsMovieBuilder blendInScene(float sceneStartTime, String id, float fadeDuration) {
        // Requires setFirstScene to have run. The old scene runs until half the fade after the
        // blend centre and has no fade out, so it is cut only once the new scene, placed above it,
        // is fully opaque. Example: last start 0, centre 10, fade 2. The old scene lasts 11
        // seconds, and the new one starts at 9 and fades in until 11.
        lastScene.setSceneDuration(sceneStartTime - lastSceneStartTime + fadeDuration / 2f);
        lastScene.setFadeOutDuration(0f);
        CinematicsScene scene = CinematicsScene.fromSourceManager(sourceManager);
        scene.setFadeInDuration(fadeDuration);
        scene.setImageSourceID(id);
        lastSceneStartTime = sceneStartTime - fadeDuration / 2f;
        lastScene = scene;
        actualCinematics.addScene(lastSceneStartTime, lastScene);
        return this;
    }
    
    /**
     * Blends two images through black with an overall fade duration of 3 seconds.
     * @param sceneStartTime Time when the previous Scene ends and the new Scene starts.
     * @param id a unique ID of a CinematicsSource
     * @return current instance
     */
    public CinematicsMovieBuilder blackBlendInScene(float sceneStartTime, String id) {
        return blackBlendInScene(sceneStartTime, id, 3f);
    }
    
    /**
     * Blends two images through black. Half of fadeDuration is used to fade out the previous image and half to fade in the new image.
     * @param sceneStartTime Time when the previous Scene ends and the new Scene starts.
     * @param id a unique ID of a CinematicsSource
     * @param fadeDuration a duration of fade between two scenes.
     * @return current instance
     */
    public CinematicsMovieBuilder blackBlendInScene(float sceneStartTime, String id, float fadeDuration) {
        return blackBlendInScene(sceneStartTime, id, fadeDuration / 2f, fadeDuration / 2f);
    }
    
    /**
     * Blends two images through black. The previous image fades out before sceneStartTime and the new image fades in after it.
     * @param sceneStartTime Time when the previous Scene ends and the new Scene starts.
     * @param id a unique ID of a CinematicsSource
     * @param fadeOutDuration a duration of fade from image to black screen.
     * @param fadeInDuration a duration of fadeIn from black screen to new image.
     * @return current instance
     */
    public CinematicsMovieBuilder blackBlendInScene(float sceneStartTime, String id, float fadeOutDuration, float fadeInDuration) {
        // The previous scene ends exactly at sceneStartTime, and its fade out lies inside its
        // duration. The new scene starts there and fades in. Example: last start 0, start 10,
        // fades of 1.5 each. The old scene fades out from 8.5 to 10, and the new one fades in from
        // 10 to 11.5.
        lastScene.setSceneDuration(sceneStartTime - lastSceneStartTime);
        lastScene.setFadeOutDuration(fadeOutDuration);
        CinematicsScene scene = CinematicsScene.fromSourceManager(sourceManager);
        scene.setFadeInDuration(fadeInDuration);
        scene.setImageSourceID(id);
        lastSceneStartTime = sceneStartTime;
        lastScene = scene;
        actualCinematics.addScene(lastSceneStartTime, lastScene);
        return this;
    }
    
    /**
     * Blends two images through a period of blackness with an overall fade duration of 3 seconds.
     * @param blackenessStartTime Time when darkness starts and current image should stop.
     * @param blacknessEndTime Time when darkness ends and new image should start.
     * @param id a unique ID of a CinematicsSource
     * @return current instance
     */
    public CinematicsMovieBuilder blacknessBlendInScene(float blackenessStartTime, float blacknessEndTime, String id) {
        return blacknessBlendInScene(blackenessStartTime, blacknessEndTime, id, 3f);
    }
    
    /**
     * Blends two images through a period of blackness. Half of fadeDuration is used to fade out the previous image and half to fade in the new image.
     * @param blackenessStartTime Time when darkness starts and current image should stop.
     * @param blacknessEndTime Time when darkness ends and new image should start.
     * @param id a unique ID of a CinematicsSource
     * @param fadeDuration a duration of both image screen fades - fade to darkness and fade out of darkness to new image.
     * @return current instance
     */
    public CinematicsMovieBuilder blacknessBlendInScene(float blackenessStartTime, float blacknessEndTime, String id, float fadeDuration) {
        return blacknessBlendInScene(blackenessStartTime, blacknessEndTime, id, fadeDuration / 2f, fadeDuration / 2f);
    }
    
    /**
     * Blends two images through a period of blackness.
     * @param blackenessStartTime Time when darkness starts and current image should stop.
     * @param blacknessEndTime Time when darkness ends and new image should start.
     * @param id a unique ID of a CinematicsSource
     * @param fadeOutDuration a duration of fade from image to black screen.
     * @param fadeInDuration a duration of fadeIn from black screen to new image.
     * @return current instance
     */
    public CinematicsMovieBuilder blacknessBlendInScene(float blackenessStartTime, float blacknessEndTime, String id, float fadeOutDuration, float fadeInDuration) {
        // The old scene ends at blackenessStartTime and the new one starts at blacknessEndTime, so
        // the static container is empty in between. Example: 10 and 12 with fades of 1.5. The old
        // scene fades out from 8.5 to 10, nothing is shown until 12, and the new scene fades in
        // from 12 to 13.5.
        lastScene.setSceneDuration(blackenessStartTime - lastSceneStartTime);
        lastScene.setFadeOutDuration(fadeOutDuration);
        CinematicsScene scene = CinematicsScene.fromSourceManager(sourceManager);
        scene.setFadeInDuration(fadeInDuration);
        scene.setImageSourceID(id);
        lastSceneStartTime = blacknessEndTime;
        lastScene = scene;
        actualCinematics.addScene(lastSceneStartTime, lastScene);
        return this;
    }
    
    /**
     * Adds new subtitles to the Cinematics with default delay to previous subtitles 0.2 seconds
     * @param time Time in seconds when subtitles should appear.
     * @param id a unique ID of a CinematicsSource
     * @return current instance
     */
    public CinematicsMovieBuilder addSubtitles(float time, String id) {
        return addSubtitles(time, id, 0.2f);
    }
    
    /**
     * Adds new subtitles to the Cinematics.
     * @param time Time in seconds when subtitles should appear.
     * @param id a unique ID of a CinematicsSource
     * @param minimalDelayBeforeSubtitles minimal delay in seconds before new subtitles appear. This parameter is used to set duration of previous subtitles. 
     * If the duration would not be positive an exception is thrown.
     * @return current instance
     */
    public CinematicsMovieBuilder addSubtitles(float time, String id, float minimalDelayBeforeSubtitles) {
        return addSubtitles(time, id, minimalDelayBeforeSubtitles, true, 0f);
    }
    
    /**
     * Adds new subtitles to the Cinematics.
     * @param time Time in seconds when subtitles should appear.
     * @param id a unique ID of a CinematicsSource
     * @param minimalDelayBeforeSubtitles minimal delay in seconds before new subtitles appear. This parameter is used to set duration of previous subtitles. 
     * If the duration would not be positive an exception is thrown.
     * @param subtitlesY y position of subtitles. It overwrites default subtitles y position.
     * @return current instance
     */
    public CinematicsMovieBuilder addSubtitles(float time, String id, float minimalDelayBeforeSubtitles, float subtitlesY) {
        return addSubtitles(time, id, minimalDelayBeforeSubtitles, false, subtitlesY);
    }
    
    /**
     * Adds new subtitles to the Cinematics.
     * @param time Time in seconds when subtitles should appear.
     * @param id a unique ID of a CinematicsSource
     * @param minimalDelayBeforeSubtitles minimal delay in seconds before new subtitles appear. This parameter is used to set duration of previous subtitles. 
     * If the duration would not be positive an exception is thrown.
     * @param defaultSubtitles if set to true default subtitles position will be used. If set to false subtitlesY will be used.
     * @param subtitlesY position of subtitles in y axis.
     * @return current instance
     */
    private CinematicsMovieBuilder addSubtitles(float time, String id, float minimalDelayBeforeSubtitles, boolean defaultSubtitles, float subtitlesY) {
        if(lastSubtitles != null) {
            // Adding the next subtitles fixes how long the previous ones stay. Example: previous
            // at 4, new at 7, delay 0.2, so the previous subtitles last 2.8 seconds. A duration of
            // 0 or less throws before any state changes.
            float duration = time - lastSubtitlesStartTime - minimalDelayBeforeSubtitles;
            if(duration <= 0) {
                throw new KS2Exception("Subtitles with ID: " + id + " can not be played at time: " + time + ". Last subtitles starts at time: " + lastSubtitlesStartTime + ". And minimal delay between subtitles is: " + minimalDelayBeforeSubtitles);
            }
            
            lastSubtitles.setDuration(duration);
        }
        
        CinematicsSubtitles subtitles = CinematicsSubtitles.newInstance(sourceManager);
        subtitles.setSubtitlesSourceID(id);
        lastSubtitles = subtitles;
        lastSubtitlesStartTime = time;
        // The default Y is read from the movie at this call, so setDefaultSubtitlesY must come
        // before the subtitles it should affect.
        if(defaultSubtitles) {
            actualCinematics.addSubtitles(lastSubtitlesStartTime, lastSubtitles);
        } else {
            actualCinematics.addSubtitles(lastSubtitlesStartTime, lastSubtitles, subtitlesY);
        }
        
        return this;
    }
    
    /**
     * Adds a sound which is played at a specific time.
     * @param time time when sound should be played in seconds.
     * @param soundKey key of the sound to be played.
     * @return current instance
     */
    public ICinematicsMovieBuilder addSound(float time, String soundKey) {
        // Sounds do not change scene or subtitles timing. The return type is the interface, so a
        // chain continuing from here cannot reach finishCinematicsMovieAtTime.
        actualCinematics.addSound(time, soundKey);
        return this;
    }
    
    /**
     * Finishes the Cinematics at a given time with a 3 seconds fadeout before the Cinematics end time
     * @param cinematicsEndTime time when Cinematics should end.
     * @return Cinematics with given end time.
     */
    public CinematicsMovie finishCinematicsMovieAtTime(float cinematicsEndTime) {
        return finishCinematicsMovieAtTime(cinematicsEndTime, 3f);
    }
    
    /**
     * Finishes the Cinematics at a given time.
     * @param cinematicsEndTime time when Cinematics should end.
     * @param fadeOutDuration duration of fadeout of the last scene. The last subtitles end fadeOutDuration seconds before end of the Cinematics.
     * @return Cinematics with given end time.
     */
    public CinematicsMovie finishCinematicsMovieAtTime(float cinematicsEndTime, float fadeOutDuration) {
        // Requires setFirstScene to have run. Example: end 30, last scene at 20, fade 3. The scene
        // lasts 10 seconds and fades out from 27. Subtitles added at 25 last 2 seconds and end at
        // 27, when the fade begins.
        float duration = cinematicsEndTime - lastSceneStartTime;
        if(duration <= 0) {
            throw new KS2Exception("End of the Cinematics is set too soon. Last scene has to have positive duration");
        }
        
        // Only a positive duration is checked here. If the fades do not fit inside it,
        // CinematicsScene.buildScene throws when the scene is built during playback.
        lastScene.setSceneDuration(duration);
        lastScene.setFadeOutDuration(fadeOutDuration);
        
        if(lastSubtitles != null) {
            duration = cinematicsEndTime - lastSubtitlesStartTime - fadeOutDuration;
            if(duration <= 0) {
                throw new KS2Exception("End of the Cinematics is set too soon. Last subtitles has to have positive duration");
            }
            
            lastSubtitles.setDuration(duration);
        }
        
        CinematicsMovie result = actualCinematics;
        // The builder lets go of the movie, so further add calls fail until startNewCinematics is
        // called again.
        actualCinematics = null;
        return result;
    }
}
