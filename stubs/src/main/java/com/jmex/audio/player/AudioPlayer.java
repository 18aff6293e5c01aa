// Engine stand-in: jME 1.0 AudioPlayer; keeps its volume only (there is no sound device).
package com.jmex.audio.player;

public abstract class AudioPlayer {

	private float volume = 1;

	public void setVolume(float volume) {
		this.volume = volume;
	}
}
