// Engine stand-in: jME 1.0 MusicTrackQueue; keeps its tracks and settings only.
package com.jmex.audio;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MusicTrackQueue {

	public enum RepeatType {
		ALL
	}

	private final List<AudioTrack> tracks = new CopyOnWriteArrayList<AudioTrack>();
	private RepeatType repeatType;
	private float crossfadeinTime, crossfadeoutTime;
	private boolean playing;

	public void setRepeatType(RepeatType repeatType) {
		this.repeatType = repeatType;
	}

	public void setCrossfadeinTime(float time) {
		crossfadeinTime = time;
	}

	public void setCrossfadeoutTime(float time) {
		crossfadeoutTime = time;
	}

	public void addTrack(AudioTrack track) {
		tracks.add(track);
	}

	public void clearTracks() {
		tracks.clear();
	}

	public void randomize() {
		Collections.shuffle(tracks);
	}

	/**
	 * Only sets a flag here; jME starts the current track playing.
	 */
	public void play() {
		playing = true;
	}

	public void stop() {
		playing = false;
	}
}
