/*
 * Wraps a jME MusicTrackQueue and, on construction, sets it to repeat all tracks with no crossfade
 * in or out. Changes to the track list act on the queue at once. play and stop are instead handed
 * to jME's update task queue, so they run later on the thread that runs that queue.
 */
package fenbeVo.jme.jme1;

import com.jme.util.GameTaskQueueManager;
import com.jmex.audio.AudioTrack;
import com.jmex.audio.MusicTrackQueue;

import fenbeVo.IAudioTrack;
import fenbeVo.IMusicTrackQueue;

import java.util.concurrent.Callable;

public class Jme1MusicTrackQueue implements IMusicTrackQueue {
	
	private final MusicTrackQueue queue;
	
	private Jme1MusicTrackQueue(MusicTrackQueue queue) {
		this.queue = queue;
		this.queue.setRepeatType(MusicTrackQueue.RepeatType.ALL);
		this.queue.setCrossfadeinTime(0);
		this.queue.setCrossfadeoutTime(0);
	}
	
	public static Jme1MusicTrackQueue fromMusicTrackQueue(MusicTrackQueue queue) {
		return new Jme1MusicTrackQueue(queue);
	}
	
	public MusicTrackQueue getMusicTrackQueue() {
		return queue;
	}
	
	@Override
	public void addTrack(IAudioTrack track) {
		// The track must be a Jme1AudioTrack, and the queue holds the jME AudioTrack taken from
		// it.
		AudioTrack t = ((Jme1AudioTrack) track).getAudioTrack();
		this.queue.addTrack(t);
	}
	
	@Override
	public void clearTracks() {
		this.queue.clearTracks();
	}
	
	@Override
	public void randomize() {
		this.queue.randomize();
	}
	
	@Override
	public void play() {
		Callable<String> callable = new Callable<String>(){
			@Override
			public String call() throws Exception {
				queue.play();
				// The Callable must return a result; this empty string is never read, and the
				// Future returned by update is dropped.
				return "";
			}};
			
			GameTaskQueueManager.getManager().update(callable);
	}
	
	@Override
	public void stop() {
		Callable<String> callable = new Callable<String>(){
			@Override
			public String call() throws Exception {
				queue.stop();
				return "";
			}
		};
		
		GameTaskQueueManager.getManager().update(callable);
	}
}
