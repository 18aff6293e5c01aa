package she.jME.audioManager;

import fenbeVo.FenbeVo;
import fenbeVo.IAudioSystem;
import fenbeVo.IAudioTrack;
import fenbeVo.IAudioTrackListener;

import java.io.File;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import she.SHEINI;
import she.exception.SHEException;
import she.utils.ResourceUtils;

@Deprecated
public enum AudioManager {
    INSTANCE;

    private final float defaultVolumeMusic = 0.03f;
    private final float defaultVolumeSounds = 0.3f;

    private float soundVolumeMultiplier;
    private float musicVolumeMultiplier;

    private boolean soundOn = true;
    private boolean musicOn = true;

    private Map<IAudioTrack, Float> soundVolumes;
    private Map<IAudioTrack, Float> musicVolumes;
    private Map<String, IAudioTrack> sounds = new HashMap<>();
    private Map<String, Set<IAudioTrack>> musics = new HashMap<>();
    /**
     * While non-null, TrackListener stops every listened music track as it starts; any listened
     * track stopping clears it.
     */
    public static IAudioTrack activeTrack = null;

    AudioManager() {
        soundVolumes = new HashMap<>();
        musicVolumes = new HashMap<>();
        soundVolumeMultiplier = SHEINI.getInstance().getVolumeSound();
        musicVolumeMultiplier = SHEINI.getInstance().getVolumeMusic();
        // A stored volume of 0 starts the manager with that channel switched off.
        soundOn = (SHEINI.getInstance().getVolumeSound() > 0);
        musicOn = (SHEINI.getInstance().getVolumeMusic() > 0);
        initMusicQueue();
    }

    private void initMusicQueue() {
        IAudioSystem audio = FenbeVo.INSTANCE.getAudioSystem();
        audio.getMusicQueue();
    }

    /**
     * Loads music by given filepath, and assigns it to key
     *
     * @param musicKey
     *     unique key over music group
     * @param filepath
     *     path, where assets for music lays
     */
    public void loadMusic(String musicKey, String filepath) {
        loadMusic(musicKey, filepath, defaultVolumeMusic);
    }

    /**
     * Load music from given filepath and assign it to given key. Than put that in music list under musicKey
     *
     * @param musicKey
     *     group key to assign this music
     * @param filepath
     *     path to music in assets
     * @param volume
     *     volume for loaded music
     */
    public void loadMusic(String musicKey, String filepath, float volume) {
        IAudioTrack music = getMusic(ResourceUtils.getResourceFile(filepath), volume);
        music.addAudioTrackListener(new TrackListener());
        addMusic(musicKey, music);
    }

    /**
     * Add this music to given group of musics
     *
     * @param musicKey
     *     group to add
     * @param music
     *     music to add
     */
    private void addMusic(String musicKey, IAudioTrack music) {
        // Groups are created on first use; a group key can collect many tracks.
        if (musics.get(musicKey) == null) {
            musics.put(musicKey, new HashSet<>());
        }
        musics.get(musicKey).add(music);
    }

    private IAudioTrack getMusic(File resourceFile, float volume) {
        IAudioTrack sound = null;
        try {
            sound = FenbeVo.INSTANCE.getAudioSystem().createAudioTrack(resourceFile.toURL(), false);
        } catch (MalformedURLException e) {
            throw new SHEException("URL malformed for music File: " + resourceFile.getPath());
        }
        sound.setType_MUSIC();
        sound.setRelative(true);
        // The effective volume is the multiplier times the track volume, e.g. 0.5 * 0.03 = 0.015;
        // the unscaled value is kept in musicVolumes for later rescaling.
        sound.setVolume(musicVolumeMultiplier * volume);
        sound.setTargetVolume(musicVolumeMultiplier * volume);
        if (sound.getPlayer() != null) {
            sound.getPlayer().setVolume(musicVolumeMultiplier * volume);
        } else {
            System.out.println("-----------------------------------------PLAYER == NULL");
        }
        // Music never loops by itself; the queue decides what plays next.
        sound.setLooping(false);

        musicVolumes.put(sound, volume);

        return sound;
    }

    /**
     * Load sound and under soundKey assign and save as loaded SFX
     *
     * @param soundKey
     *     key of loaded SFX
     * @param filepath
     *     path to assets, where sound is saved
     * @param loop
     *     whether the sound loops
     */
    public void loadSound(String soundKey, String filepath, boolean loop) {
        loadSound(soundKey, filepath, defaultVolumeSounds, loop);
    }

    /**
     * Load sound from filepath and with volume assign and save as loaded SFX
     *
     * @param soundKey
     *     key of loaded SFX
     * @param filepath
     *     path to assets, where sound is saved
     * @param volume
     *     volume for loaded sound
     * @param loop
     *     whether the sound loops
     */
    public void loadSound(String soundKey, String filepath, float volume, boolean loop) {
        // Loading again under an existing key replaces the track returned by playSound.
        sounds.put(soundKey, getSFX(ResourceUtils.getResourceFile(filepath), volume, loop));
    }

    private IAudioTrack getSFX(File resourceFile, float volume, boolean loop) {
        IAudioTrack sound = null;
        try {
            sound = FenbeVo.INSTANCE.getAudioSystem().createAudioTrack(resourceFile.toURL(), false);
        } catch (MalformedURLException e) {
            throw new SHEException("URL malformed for sound File: " + resourceFile.getPath());
        }
        sound.setType_POSITIONAL();
        sound.setRelative(true);
        sound.setVolume(soundVolumeMultiplier * volume);
        sound.setTargetVolume(soundVolumeMultiplier * volume);
        if (sound.getPlayer() != null) {
            sound.getPlayer().setVolume(soundVolumeMultiplier * volume);
        } else {
            System.out.println("-----------------------------------------PLAYER == NULL");
        }
        sound.setLooping(loop);

        soundVolumes.put(sound, volume);

        return sound;
    }

    public void setSoundVolumeMultiplier(float soundVolumeMultiplier) {
        // Only values above 1 are rejected.
        if (soundVolumeMultiplier > 1f) {
            throw new SHEException(
                    "Sound volume multiplier can not be greater than 1. Given multiplier: " + soundVolumeMultiplier);
        }
        this.soundVolumeMultiplier = soundVolumeMultiplier;
        for (IAudioTrack track : sounds.values()) {
            if (track.getPlayer() != null) {
                // Recomputed from the stored base volume, e.g. 0.3 * 0.5 = 0.15, so repeated
                // changes do not compound.
                track.getPlayer().setVolume(soundVolumes.get(track) * this.soundVolumeMultiplier);
            }
        }
    }

    public float getSoundVolumeMultiplier() {
        return soundVolumeMultiplier;
    }

    public void setMusicVolumeMultiplier(float musicVolumeMultiplier) {
        if (musicVolumeMultiplier > 1f) {
            throw new SHEException(
                    "Music volume multiplier can not be greater than 1. Given multiplier: " + musicVolumeMultiplier);
        }
        this.musicVolumeMultiplier = musicVolumeMultiplier;
        for (Set<IAudioTrack> musicSet : musics.values()) {
            for (IAudioTrack track : musicSet) {
                if (track.getPlayer() != null) {
                    track.getPlayer().setVolume(musicVolumes.get(track) * this.musicVolumeMultiplier);
                }
            }
        }
    }

    public float getMusicVolumeMultiplier() {
        return musicVolumeMultiplier;
    }

    /**
     * Affects only later playSound calls; sounds already playing keep playing.
     */
    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public void setMusicOn(boolean musicOn) {
        // Returns early so an unchanged flag does not restart or stop the queue.
        if (this.musicOn == musicOn) {
            return;
        }
        this.musicOn = musicOn;

        if (this.musicOn) {
            playMusic();
        } else {
            stopMusic();
        }
    }

    public boolean isMusicOn() {
        return musicOn;
    }

    /**
     * Replaces the music queue with the given set of tracks in random order
     *
     * @param musicSet
     *     tracks to put into the music queue
     */
    private void setMusicSet(Set<IAudioTrack> musicSet) {
        // The previous queue is discarded, and the new order is always shuffled.
        FenbeVo.INSTANCE.getAudioSystem().getMusicQueue().clearTracks();
        for (IAudioTrack track : musicSet) {
            FenbeVo.INSTANCE.getAudioSystem().getMusicQueue().addTrack(track);
        }
        FenbeVo.INSTANCE.getAudioSystem().getMusicQueue().randomize();
    }

    public void setMusicSet(String musicKey) {
        // Checked before the queue is cleared, so a failed call leaves the current queue intact.
        if (musics.get(musicKey) == null || musics.get(musicKey).size() == 0) {
            throw new SHEException("No music loaded in music set: " + musicKey);
        }
        setMusicSet(musics.get(musicKey));
    }

    /**
     * Sets new music set and play it
     *
     * @param musicSet
     *     key of the music set
     */
    public void playMusic(String musicSet) {
        // The set is replaced even when music is off, so a later setMusicOn(true) plays the new
        // set.
        setMusicSet(musicSet);
        playMusic();
    }

    /**
     * Continue playing current music set
     */
    public void playMusic() {
        if (!musicOn) {
            return;
        }
        FenbeVo.INSTANCE.getAudioSystem().getMusicQueue().play();
    }

    /**
     * Stop playing music
     */
    public void stopMusic() {
        FenbeVo.INSTANCE.getAudioSystem().getMusicQueue().stop();
    }

    /**
     * Plays sound given by key
     *
     * @param soundKey
     *     key of sound
     * @return track, which is linked to played sound. Needed for return from method, when track is needed to be stopped
     */
    public IAudioTrack playSound(String soundKey) {
        if (!soundOn) {
            // Null while sound is off; stopSound(IAudioTrack) accepts this result and ignores it.
            return null;
        }
        IAudioTrack sound = sounds.get(soundKey);
        if (sound == null) {
            throw new SHEException("Sound of " + soundKey + " is not loaded");
        }
        sound.play();
        return sound;
    }

    /**
     * Stops sound given by key
     *
     * @param soundKey
     *     key of sound
     */
    public void stopSound(String soundKey) {
        IAudioTrack sound = sounds.get(soundKey);
        if (sound == null) {
            throw new SHEException("Sound of " + soundKey + " is not loaded");
        }
        sound.stop();
    }

    /**
     * Stops sound directly by the object of {@link IAudioTrack}
     *
     * @param sound
     *     track to stop, ignored if null
     */
    public void stopSound(IAudioTrack sound) {
        if (sound == null) {
            return;
        }
        sound.stop();
    }

    /**
     * Stops all sounds played
     */
    public void stopAllSounds() {
        // Keys come from the map itself, so the not-loaded exception cannot occur here.
        for (String soundKey : sounds.keySet()) {
            stopSound(soundKey);
        }
    }

    private class TrackListener implements IAudioTrackListener {

        /**
         * Any music track that starts while activeTrack is set is stopped at once.
         */
        @Override public void trackPlayed(IAudioTrack track) {
            if (activeTrack != null) {
                track.stop();
            }
        }

        @Override public void trackPaused(IAudioTrack track) {

        }

        @Override public void trackStopped(IAudioTrack track) {
            activeTrack = null;
        }

        @Override public void trackFinishedFade(IAudioTrack track) {

        }
    }
}
