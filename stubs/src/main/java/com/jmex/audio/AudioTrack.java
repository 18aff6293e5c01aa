// Engine stand-in: jME 1.0 AudioTrack; a silent track that keeps its state only.
package com.jmex.audio;

import com.jmex.audio.event.TrackStateListener;
import com.jmex.audio.player.AudioPlayer;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AudioTrack {

	public enum TrackType {
		POSITIONAL, MUSIC
	}

	private final URL resource;
	private final boolean stream;
	private final AudioPlayer player = new AudioPlayer() {};
	private final List<TrackStateListener> listeners = new CopyOnWriteArrayList<TrackStateListener>();
	private TrackType type;
	private boolean relative, looping, playing;
	private float volume = 1, targetVolume = 1;

	protected AudioTrack(URL resource, boolean stream) {
		this.resource = resource;
		this.stream = stream;
	}

	public void setType(TrackType type) {
		this.type = type;
	}

	public void setRelative(boolean relative) {
		this.relative = relative;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public void setTargetVolume(float volume) {
		this.targetVolume = volume;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public AudioPlayer getPlayer() {
		return player;
	}

	/**
	 * Only marks the track playing; jME also starts it through its player and tells its listeners.
	 */
	public void play() {
		playing = true;
	}

	public void stop() {
		playing = false;
	}

	/**
	 * Listeners are stored but never called in this stub, while jME calls them as the track plays,
	 * stops or fades.
	 */
	public void addTrackStateListener(TrackStateListener listener) {
		listeners.add(listener);
	}

	public void removeTrackStateListener(TrackStateListener listener) {
		listeners.remove(listener);
	}
}
