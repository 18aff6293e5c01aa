package fenbeVo.jme.jme1;

import com.jme.util.GameTaskQueueManager;
import com.jmex.audio.AudioTrack;
import com.jmex.audio.event.TrackStateListener;

import fenbeVo.IAudioPlayer;
import fenbeVo.IAudioTrack;
import fenbeVo.IAudioTrackListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * {@link AudioTrack} binding.
 * 
 * @see AudioTrack
 * @see IAudioTrack
 * 
 */
public class Jme1AudioTrack implements IAudioTrack {

	/** {@link AudioTrack} object binded. */
	private final AudioTrack track;

	/**
	 * {@link IAudioPlayer} object instance if any.
	 * 
	 * @see IAudioPlayer
	 * @see AudioPlayer
	 */
	private IAudioPlayer player;

	/**
	 * Store {@link IAudioTrackListener} objects associated with their
	 * {@link TrackStateListener} wrapper object.
	 * 
	 * @see IAudioTrackListener
	 * @see TrackListener
	 */
	private final Map<IAudioTrackListener, TrackStateListener> listenerWrappers;

	/**
	 * Constructor.
	 * 
	 * @param track
	 *            - The {@link AudioTrack} instance to bind.
	 */
	private Jme1AudioTrack(AudioTrack track) {
		// The map is keyed by the caller's listener so removal can find the adapter that was
		// actually registered with the jME track; the caller's listener itself is never registered
		// there.
		this.track = track;
		this.listenerWrappers = new HashMap<IAudioTrackListener, TrackStateListener>();
	}

	/**
	 * Returns new {@link Jme1AudioTrack} instance binding specified
	 * {@link AudioTrack} object.
	 * 
	 * @param track
	 *            - The {@link AudioTrack} object to bind.
	 * @return New {@link Jme1AudioTrack} instance binding specified
	 *         {@link AudioTrack} object.
	 */
	public static Jme1AudioTrack fromAudioTrack(AudioTrack track) {
		return new Jme1AudioTrack(track);
	}

	/**
	 * Returns {@link AudioTrack} object field.
	 * 
	 * @return {@link AudioTrack} object field.
	 */
	public AudioTrack getAudioTrack() {
		return this.track;
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IAudioTrack#setType_POSITIONAL()
	 */
	public void setType_POSITIONAL() {
		this.track.setType(AudioTrack.TrackType.POSITIONAL);
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IAudioTrack#setType_MUSIC()
	 */
	public void setType_MUSIC() {
		this.track.setType(AudioTrack.TrackType.MUSIC);
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IAudioTrack#setRelative(boolean)
	 */
	public void setRelative(boolean relative) {
		this.track.setRelative(relative);
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IAudioTrack#setVolume(float)
	 */
	public void setVolume(float volume) {
		this.track.setVolume(volume);
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IAudioTrack#setTargetVolume(float)
	 */
	public void setTargetVolume(float volume) {
		this.track.setTargetVolume(volume);
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IAudioTrack#setLooping(boolean)
	 */
	public void setLooping(boolean looping) {
		this.track.setLooping(looping);
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IAudioTrack#getPlayer()
	 */
	public IAudioPlayer getPlayer() {
		if (this.player == null) {
			// Created on first request and cached; it wraps whatever track.getPlayer() returns at
			// that moment, and later calls return the same wrapper.
			this.player = Jme1AudioPlayer.fromAudioPlayer(this.track
					.getPlayer());
		}
		return this.player;
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IAudioTrack#play()
	 */
	public void play() {
		// play only queues the call; the track starts when the jME update queue runs it, not
		// before this method returns.
		Callable<String> callable = new Callable<String>() {
			public String call() throws Exception {
				track.play();
				return "";
			}
		};
		// The Future returned by the queue is dropped, so an exception thrown by track.play() does
		// not reach this caller.
		GameTaskQueueManager.getManager().update(callable);
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IAudioTrack#stop()
	 */
	public void stop() {
		// The track is stopped from the update queue.
		Callable<String> callable = new Callable<String>() {
			public String call() throws Exception {
				track.stop();
				return "";
			}
		};
		// As in play, the stop runs later on the update queue, so a play and a stop issued in that
		// order run in that order.
		GameTaskQueueManager.getManager().update(callable);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * fenbeVo.IAudioTrack#addAudioTrackListener(fenbeVo.IAudioTrackListener
	 * )
	 */
	public void addAudioTrackListener(IAudioTrackListener listener) {
		// Adding the same listener again registers a second adapter; the map keeps only the
		// latest, so removeAudioTrackListener detaches only that one.
		TrackStateListener adapter = new TrackListener(this, listener);
		this.track.addTrackStateListener(adapter);
		this.listenerWrappers.put(listener, adapter);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * fenbeVo.IAudioTrack#removeAudioTrackListener(fenbeVo.IAudioTrackListener
	 * )
	 */
	public void removeAudioTrackListener(IAudioTrackListener listener) {
		// A listener that was never added, or was already removed, is ignored.
		TrackStateListener adapter = listenerWrappers.get(listener);
		if (adapter != null) {
			this.track.removeTrackStateListener(adapter);
			listenerWrappers.remove(listener);
		}
	}

	/**
	 * {@link TrackStateListener} implementation bridging with
	 * {@link IAudioTrackListener} listeners.
	 * 
	 * @see IAudioTrackListener
	 * @see TrackStateListener
	 * @see IAudioTrack
	 */
	private static class TrackListener implements TrackStateListener {

		/** Wrapee object. */
		private final IAudioTrackListener wrapee;

		/** Wrapped track object. */
		private final IAudioTrack listenedTrack;

		/**
		 * Constructor.
		 * 
		 * @param track
		 *            - The listened Track object.
		 * @param listener
		 *            - The listener wrapee object.
		 */
		public TrackListener(IAudioTrack track, IAudioTrackListener listener) {
			// Each adapter holds the wrapping track it was made for, so it always reports that
			// track.
			this.wrapee = listener;
			this.listenedTrack = track;
		}

		/*
		 * (non-Javadoc)
		 * @see
		 * com.jmex.audio.event.TrackStateListener#trackPlayed(com.jmex.audio
		 * .AudioTrack)
		 */
		public void trackPlayed(AudioTrack track) {
			// The jME track argument is dropped; listeners always receive the IAudioTrack that
			// registered this adapter.
			this.wrapee.trackPlayed(this.listenedTrack);
		}

		/*
		 * (non-Javadoc)
		 * @see
		 * com.jmex.audio.event.TrackStateListener#trackPaused(com.jmex.audio
		 * .AudioTrack)
		 */
		public void trackPaused(AudioTrack track) {
			this.wrapee.trackPaused(this.listenedTrack);
		}

		/*
		 * (non-Javadoc)
		 * @see
		 * com.jmex.audio.event.TrackStateListener#trackStopped(com.jmex.audio
		 * .AudioTrack)
		 */
		public void trackStopped(AudioTrack track) {
			this.wrapee.trackStopped(this.listenedTrack);
		}

		/*
		 * (non-Javadoc)
		 * @see
		 * com.jmex.audio.event.TrackStateListener#trackFinishedFade(com.jmex
		 * .audio.AudioTrack)
		 */
		public void trackFinishedFade(AudioTrack track) {
			this.wrapee.trackFinishedFade(this.listenedTrack);
		}
	}
}
