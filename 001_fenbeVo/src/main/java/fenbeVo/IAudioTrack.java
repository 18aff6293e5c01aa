/*
 * Controls one sound: its type, relative positioning, volume and target volume, and looping. It
 * also starts and stops playback and keeps listeners for its state changes.
 */
package fenbeVo;

public interface IAudioTrack {
    void setType_POSITIONAL();
    void setType_MUSIC();
    void setRelative(boolean relative);
    void setVolume(float volume);
    void setTargetVolume(float targetVolume);
    void setLooping(boolean looping);
    IAudioPlayer getPlayer();
    void addAudioTrackListener(IAudioTrackListener audioTrackListener);
    void removeAudioTrackListener(IAudioTrackListener audioTrackListener);
    void play();
    void stop();
}
