/*
 * Gives the music queue and builds audio tracks from a URL, with a flag for streaming.
 */
package fenbeVo;

import java.net.URL;

public interface IAudioSystem {
    IMusicTrackQueue getMusicQueue();
    IAudioTrack createAudioTrack(URL url, boolean streamed);
}
