// Engine stand-in: jME 1.0 AudioSystem. There is no sound device: tracks are silent and keep
// their state only.
package com.jmex.audio;

import java.net.URL;

public abstract class AudioSystem {

	private static final AudioSystem system = new AudioSystem() {};

	private final MusicTrackQueue musicQueue = new MusicTrackQueue();

	public static AudioSystem getSystem() {
		return system;
	}

	public MusicTrackQueue getMusicQueue() {
		return musicQueue;
	}

	public AudioTrack createAudioTrack(URL resource, boolean stream) {
		return new AudioTrack(resource, stream) {};
	}
}
