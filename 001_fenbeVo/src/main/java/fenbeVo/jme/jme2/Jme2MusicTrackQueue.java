/*
 * Wraps a jME MusicTrackQueue, configuring it at construction to repeat the whole list with no
 * crossfade. Track management calls go straight to the queue. Play and stop are instead queued as
 * tasks on jME's update queue, so they run later on the thread that processes that queue rather
 * than on the caller's thread. Tracks must be Jme2AudioTrack instances because addTrack casts
 * them.
 */
package fenbeVo.jme.jme2;

import com.jme.util.GameTaskQueueManager;
import com.jmex.audio.AudioTrack;
import com.jmex.audio.MusicTrackQueue;

import fenbeVo.IAudioTrack;
import fenbeVo.IMusicTrackQueue;

import java.util.concurrent.Callable;

/**
 * 
 * @see {@link IMusicTrackQueue} for more information.
 *
 */
public class Jme2MusicTrackQueue implements IMusicTrackQueue {

	private final MusicTrackQueue queue;

	private Jme2MusicTrackQueue(final MusicTrackQueue queue) {
		this.queue = queue;
		this.queue.setRepeatType(MusicTrackQueue.RepeatType.ALL);
		this.queue.setCrossfadeinTime(0);
		this.queue.setCrossfadeoutTime(0);
	}

	public static Jme2MusicTrackQueue fromMusicTrackQueue(final MusicTrackQueue queue) {
		return new Jme2MusicTrackQueue(queue);
	}

	public MusicTrackQueue getMusicTrackQueue() {
		return queue;
	}

	@Override
	public void addTrack(IAudioTrack track) {
		AudioTrack t = ((Jme2AudioTrack) track).getAudioTrack();
		queue.addTrack(t);
	}

	@Override
	public void clearTracks() {
		queue.clearTracks();
	}

	@Override
	public void randomize() {
		queue.randomize();
	}

	@Override
	public void play() {
		Callable<String> callable = new Callable<String>() {
			@Override
			public String call() throws Exception {
				queue.play();
				// The returned Future is discarded by play; the callable exists only to run
				// queue.play inside the update queue.
				return "";
			}
		};
		GameTaskQueueManager.getManager().update(callable);
	}

	@Override
	public void stop() {
		Callable<String> callable = new Callable<String>() {
			@Override
			public String call() throws Exception {
				queue.stop();
				return "";
			}
		};
		GameTaskQueueManager.getManager().update(callable);
	}

}
