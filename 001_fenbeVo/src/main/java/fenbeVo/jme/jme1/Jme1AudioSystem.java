package fenbeVo.jme.jme1;

import com.jmex.audio.AudioSystem;

import fenbeVo.IAudioSystem;
import fenbeVo.IAudioTrack;
import fenbeVo.IMusicTrackQueue;

import java.net.URL;

/**
 * {@link AudioSystem} singleton binding.
 * 
 * @see AudioSystem
 * @see IAudioSystem
 * 
 */
public enum Jme1AudioSystem implements IAudioSystem {
	
	/** Singleton instance. */
	INSTANCE;
	
	/** Binded {@link AudioSystem} object. */
	private final AudioSystem audioSystem;
	
	/** {@link Jme1MusicTrackQueue} object instance if any.
	 * @see Jme1MusicTrackQueue
	 * @see IMusicTrackQueue */
	private IMusicTrackQueue jmeMusicTrackQueue;
	
	/**
	 * Constructor.
	 */
	private Jme1AudioSystem() {
		// Runs once, the first time INSTANCE is touched, so the jME audio system is fetched then
		// and kept for the life of the program.
		this.audioSystem = AudioSystem.getSystem();
	}

	/**
	 * Return the {@link AudioSystem} instance binded.
	 * @return The {@link AudioSystem} instance binded.
	 * @see AudioSystem
	 */
	public AudioSystem getAudioSystem() {
		return this.audioSystem;
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IAudioSystem#getMusicQueue()
	 */
	public IMusicTrackQueue getMusicQueue() {
		// The queue wrapper is created on first request and reused, so every later call returns
		// the same IMusicTrackQueue object.
		if (jmeMusicTrackQueue == null) {
			jmeMusicTrackQueue = Jme1MusicTrackQueue.fromMusicTrackQueue(this.audioSystem.getMusicQueue());
		}
		return jmeMusicTrackQueue;
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IAudioSystem#createAudioTrack(java.net.URL, boolean)
	 */
	public IAudioTrack createAudioTrack(URL resource, boolean stream) {
		// Each call wraps the new jME track in a new Jme1AudioTrack.
		return Jme1AudioTrack.fromAudioTrack(audioSystem.createAudioTrack(resource, stream));
	}
}
