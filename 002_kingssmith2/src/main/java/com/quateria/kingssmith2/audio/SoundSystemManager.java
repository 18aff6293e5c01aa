/*
 * Wraps one paulscode SoundSystem, built by the enum's only constant, for short sound effects and
 * one streamed background music track. Construction picks an output library, registers the Ogg
 * codec, creates the system and then reads both volumes from SHEINI. Effects are loaded and played
 * by key, and the key names both the resource under soundPath and its source. Every music call
 * uses one fixed source name, so queueing, fading, pausing and volume all act on the same stream.
 * setSoundPath and setMusicPath must be called before any load or play, because resource paths are
 * built by prefixing them.
 */
package com.quateria.kingssmith2.audio;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.KS2Exception;

import java.util.logging.Level;

import paulscode.sound.Library;
import paulscode.sound.SoundSystem;
import paulscode.sound.SoundSystemConfig;
import paulscode.sound.SoundSystemException;
import paulscode.sound.codecs.CodecJOrbis;
import paulscode.sound.libraries.LibraryJavaSound;
import paulscode.sound.libraries.LibraryLWJGLOpenAL;

import she.SHEINI;
import she.utils.RandomManager;

public enum SoundSystemManager{
    INSTANCE;
    
    private String soundPath;
    private String musicPath;
    
    private float soundVolume = 1.f;
    private float musicVolume = 1.f;
    private final SoundSystem mySoundSystem;

    /**
     * A KS2Exception thrown here escapes the enum constant's initialisation, so the first access
     * to INSTANCE fails with ExceptionInInitializerError.
     */
    private SoundSystemManager(){
        // OpenAL is deliberately never chosen
        boolean lwjglCompatible = false;
        boolean jsCompatible = SoundSystem.libraryCompatible(LibraryJavaSound.class);
        
        Class<?> library;
        if (lwjglCompatible) {
            library = LibraryLWJGLOpenAL.class;
            Game.MAIN_LOGGER.log(Level.INFO, "LWJGLOpenAL library used for sounds");
        }
        else if (jsCompatible){
            library = LibraryJavaSound.class;
            Game.MAIN_LOGGER.log(Level.INFO, "LibraryJavaSound library used for sounds");
        }
        else{
            // The base Library class produces no output, which gives the mute mode that the log
            // reports.
            library = Library.class;
            Game.MAIN_LOGGER.log(Level.INFO, "No compatible sound library found! mute mode");
        }
        
        try{
            SoundSystemConfig.setCodec("ogg", CodecJOrbis.class);
        } 
        catch (SoundSystemException e){
            Game.MAIN_LOGGER.log(Level.SEVERE, "Ogg. codec failed to load!");
            Game.logThrowable(e);
            throw new KS2Exception("Ogg. codec failed to load!", e);
        }

        try{
            mySoundSystem = new SoundSystem(library);
        }
        catch (Exception e){
            Game.MAIN_LOGGER.log(Level.SEVERE, "SoundSystem can not be created. Exception: " + e.getMessage());
            Game.logThrowable(e);
            throw new KS2Exception("SoundSystem can not be created.", e);
        }
        
        soundVolume = SHEINI.getInstance().getVolumeSound();
        musicVolume = SHEINI.getInstance().getVolumeMusic();
    }
    
    public void setSoundPath(String path){
        this.soundPath = path;
    }
    
    public void setMusicPath(String path){
        this.musicPath = path;
    }
    
    public void loadMusic(){
    }
    
    public void loadSound(String soundKey){
        // getResource resolves the joined path relative to this class's package unless it starts
        // with a slash, and returns null if nothing is found. The key also serves as the
        // identifier for the loaded data.
        mySoundSystem.loadSound(getClass().getResource(soundPath + soundKey), soundKey);
    }
    
    public void playSound(String soundKey){
        playSound(soundKey, soundVolume);
    }
    
    public void playSound(String soundKey, float volume){
        playSound(soundKey, false, volume, 0.f);
    }
    
    public void playSoundPitched(String soundKey, float pitch){
        playSound(soundKey, false, soundVolume, pitch);
    }
    
    public void playLoopSound(String soundKey){
        playLoopSound(soundKey, soundVolume);
    }
    
    public void playLoopSound(String soundKey, float volume){
        playSound(soundKey, true, volume, 0.f);
    }
    
    /**
     * The source is named after soundKey, so stopSound finds it by that same key. Pitch changes
     * only when pitchMax is positive, and only after play has started; the other overloads pass
     * zero, which keeps normal pitch.
     */
    public void playSound(String soundKey, boolean loop, float volume, float pitchMax){
        mySoundSystem.newSource(false, soundKey, null, soundKey, loop,
                0.0f, 0.0f, 0.0f,
                1, SoundSystemConfig.getDefaultRolloff());
        
        mySoundSystem.setVolume(soundKey, volume);
        // The sound system discards a temporary source once it finishes playing, so one-shot
        // effects don't pile up.
        mySoundSystem.setTemporary(soundKey, true);
        mySoundSystem.play(soundKey);
        
        if (pitchMax > 0){
            float randomPitch = computeRandomPitch(pitchMax);
            mySoundSystem.setPitch(soundKey, randomPitch);
        }
    }
    
    /**
     * A coin flip chooses between raising the pitch by up to pitchMax and lowering it by up to
     * half of that. For pitchMax 0.4 the result lies between 0.8 and 1.4.
     */
    private float computeRandomPitch(float pitchMax){
        boolean up = RandomManager.random.nextBoolean();
        if (up){
            return 1.f + RandomManager.getRandomFromRangeFloat(0.f, pitchMax);
        }
        return 1.f - RandomManager.getRandomFromRangeFloat(0.f, pitchMax / 2.f);
    }
    
    /**
     * A paused or already finished source is neither stopped nor removed here.
     */
    public void stopSound(String soundKey){
        if (mySoundSystem.playing(soundKey)){
            mySoundSystem.stop(soundKey);
            mySoundSystem.removeSource(soundKey);
        }
    }

    
    private final String BACKGROUND_MUSIC_SOURCE ="bckMsScr)";
    
    /**
     * backgroundMusic creates the source anew as a looping stream, so the stored music volume is
     * applied again straight afterwards.
     */
    public void startBackgroundMusic(String musicKey){
        mySoundSystem.backgroundMusic(BACKGROUND_MUSIC_SOURCE, 
            getClass().getResource(musicPath + musicKey), musicKey, true);
        setMusicVolume(musicVolume);
    }
    
    public void queueMusic(String musicKey){
        mySoundSystem.queueSound(BACKGROUND_MUSIC_SOURCE,
                getClass().getResource(musicPath + musicKey),
                musicKey);
    }
    
    /**
     * Fades the current track out over 1000 ms, then fades the new one in over 1000 ms.
     */
    public void fadeOutInMusic(String musicKey){
        mySoundSystem.fadeOutIn(BACKGROUND_MUSIC_SOURCE,
                getClass().getResource(musicPath + musicKey), 
                musicKey, 
                1000, 
                1000);
    }
    
    public void clearQueueAndPlayMusic(String musicKey){
        mySoundSystem.fadeOut(BACKGROUND_MUSIC_SOURCE, 
                getClass().getResource(musicPath + musicKey), 
                musicKey,
                1000);
    }
    
    /**
     * Only effects played afterwards use this volume; sources already playing keep theirs.
     */
    public void setSoundVolume(float volume){
        soundVolume = volume;
    }
    
    public float getSoundVolume(){
        return soundVolume;
    }
    
    public void setMusicVolume(float volume){
        musicVolume = volume;
        mySoundSystem.setVolume(BACKGROUND_MUSIC_SOURCE, musicVolume);
    }
    
    public float getMusicVolume(){
        return musicVolume;
    }
    
    public void shutdown(){
        mySoundSystem.cleanup();
    }
    
    public void pauseMusic(){
        mySoundSystem.pause(BACKGROUND_MUSIC_SOURCE);
    }
    
    public void resumeMusic(){
        mySoundSystem.play(BACKGROUND_MUSIC_SOURCE);
    }
}
