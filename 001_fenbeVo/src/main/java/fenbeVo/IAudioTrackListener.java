/*
 * Receives the track that was played, paused, stopped, or finished fading.
 */
package fenbeVo;

public interface IAudioTrackListener {
    void trackPlayed(IAudioTrack track);
    void trackPaused(IAudioTrack track);
    void trackStopped(IAudioTrack track);
    void trackFinishedFade(IAudioTrack track);
}
