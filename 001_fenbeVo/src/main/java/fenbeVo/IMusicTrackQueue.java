/*
 * Collects audio tracks, can shuffle them with randomize, and plays or stops the queue.
 */
package fenbeVo;

public interface IMusicTrackQueue {
    void addTrack(IAudioTrack url);
    void clearTracks();
    void randomize();
    void play();
    void stop();
}
