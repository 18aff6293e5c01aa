/*
 * Sets the playback volume on the player an audio track hands out.
 */
package fenbeVo;

public interface IAudioPlayer {
    void setVolume(float volume);
}
