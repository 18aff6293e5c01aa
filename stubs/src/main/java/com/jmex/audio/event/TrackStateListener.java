// Engine stand-in: jME 1.0 TrackStateListener.
package com.jmex.audio.event;

import com.jmex.audio.AudioTrack;

public interface TrackStateListener {

	void trackPlayed(AudioTrack track);

	void trackPaused(AudioTrack track);

	void trackStopped(AudioTrack track);

	void trackFinishedFade(AudioTrack track);
}
