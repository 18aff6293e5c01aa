package fenbeVo.jme.jme1;

import com.jmex.audio.player.AudioPlayer;

import fenbeVo.IAudioPlayer;

/**
 * {@link AudioPlayer} binding.
 * 
 * @see AudioPlayer
 * @see IAudioPlayer
 * 
 */
public class Jme1AudioPlayer implements IAudioPlayer {

	/** Binded {@link AudioPlayer} object. */
	private final AudioPlayer player;

	/**
	 * Constructor.
	 * 
	 * @param player
	 *            - {@link AudioPlayer} object to relate to.
	 */
	private Jme1AudioPlayer(AudioPlayer player) {
		// A new wrapper is made on every fromAudioPlayer call, so two wrappers of the same
		// AudioPlayer are distinct objects and compare unequal by identity.
		this.player = player;
	}

	/**
	 * Return related {@link Jme1AudioPlayer} object associated to the specified
	 * {@link AudioPlayer} instance.
	 * 
	 * @param player
	 *            - {@link AudioPlayer} instance to associate with the new
	 *            created {@link Jme1AudioPlayer} object.
	 * @return New {@link Jme1AudioPlayer} object associated to the specified
	 *         {@link AudioPlayer} instance.
	 */
	public static Jme1AudioPlayer fromAudioPlayer(AudioPlayer player) {
		return new Jme1AudioPlayer(player);
	}

	/**
	 * Return this {@link Jme1AudioPlayer} object {@link AudioPlayer} field.
	 * 
	 * @return This {@link Jme1AudioPlayer} object {@link AudioPlayer} field.
	 */
	public AudioPlayer getAudioPlayer() {
		return player;
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IAudioPlayer#setVolume(float)
	 */
	public void setVolume(float volume) {
		this.player.setVolume(volume);
	}
}
