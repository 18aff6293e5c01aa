/*
 * Adapts a jME AudioTrack to IAudioTrack. Setters pass straight through to the engine track on the
 * calling thread. play and stop instead wrap the engine call in a Callable and submit it to
 * GameTaskQueueManager's update queue, so it runs when that queue is processed rather than
 * immediately. Listeners are bridged by the nested TrackListener, which reports events with this
 * wrapper rather than the engine track. The listenerWrappers map keeps each adapter so that
 * removal can find it.
 */
package fenbeVo.jme.jme2;

import com.jme.util.GameTaskQueueManager;
import com.jmex.audio.AudioTrack;
import com.jmex.audio.event.TrackStateListener;

import fenbeVo.IAudioPlayer;
import fenbeVo.IAudioTrack;
import fenbeVo.IAudioTrackListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class Jme2AudioTrack implements IAudioTrack {

    private final AudioTrack track;
    /**
     * Built by getPlayer from the track's engine player on first request, then reused for every
     * later call.
     */
    private IAudioPlayer player;
    /**
     * Keyed by the caller's listener. Adding the same listener twice replaces the stored adapter,
     * so the first adapter stays registered on the engine track while removeAudioTrackListener
     * only detaches the second.
     */
    private final Map<IAudioTrackListener, TrackStateListener> listenerWrappers;
    
    private Jme2AudioTrack(final AudioTrack track) {
        this.track = track;
        this.listenerWrappers = new HashMap<IAudioTrackListener, TrackStateListener>();
    }

    public static Jme2AudioTrack fromAudioTrack(final AudioTrack track) {
        return new Jme2AudioTrack(track);
    }

    
    public AudioTrack getAudioTrack() {
        return this.track;
    }

    @Override
    public void setType_POSITIONAL() {
        this.track.setType(AudioTrack.TrackType.POSITIONAL);
    }

    @Override
    public void setType_MUSIC() {
        this.track.setType(AudioTrack.TrackType.MUSIC);
    }
    
    

    @Override
    public void setRelative(boolean relative) {
        this.track.setRelative( relative );
    }

    @Override
    public void setVolume(float volume) {
        this.track.setVolume(volume);
    }

    @Override
    public void setTargetVolume(float volume) {
        this.track.setTargetVolume(volume);
    }

    @Override
    public void setLooping(boolean looping) {
        this.track.setLooping(looping);
    }

    @Override
    public IAudioPlayer getPlayer() {
        if( this.player == null ) {
            this.player = Jme2AudioPlayer.fromAudioPlayer(this.track.getPlayer());
        }
        
        return this.player;
    }

    @Override
    public void play() {
        // Because of the deferral, play returns before the track starts; track.play() runs on
        // whatever thread drains the update queue. The String result exists only to satisfy
        // Callable.
        final Callable<String> callable = new Callable<String>() {
            @Override
            public String call() throws Exception {
                track.play();
                return "";
            }
        };
        
        GameTaskQueueManager.getManager().update( callable );
    }

    @Override
    public void stop() {
        final Callable<String> callable = new Callable<String>() {
            @Override
            public String call() throws Exception {
                track.stop();
                return "";
            }
        };
        
        // Same deferral as play: the stop takes effect only once the update queue runs this task.
        GameTaskQueueManager.getManager().update( callable );
        
    }

    @Override
    public void addAudioTrackListener(IAudioTrackListener listener) {
        // Each call makes a new adapter, registers it with the engine track and records it under
        // the original listener, so removeAudioTrackListener can look it up later.
        final TrackStateListener adapter = new TrackListener(this, listener);
        this.track.addTrackStateListener(adapter);
        this.listenerWrappers.put( listener, adapter );
    }

    @Override
    public void removeAudioTrackListener(IAudioTrackListener listener) {
        // A listener that was never added gives null here, and the method then does nothing.
        final TrackStateListener adapter = this.listenerWrappers.get(listener);
        
        if( adapter != null ) {
            this.track.removeTrackStateListener(adapter);
            this.listenerWrappers.remove(listener);
        }
    }
    
    /**
     * Forwards each of the four engine track events to the wrapped listener. It always passes the
     * IAudioTrack wrapper captured at construction and ignores the engine AudioTrack argument.
     */
    private static class TrackListener implements TrackStateListener {

        private final IAudioTrackListener wrapee;
        private final IAudioTrack listenedTrack;

        public TrackListener(IAudioTrack track, IAudioTrackListener listener) {
            this.wrapee = listener;
            this.listenedTrack = track;
        }

        
        @Override
        public void trackPlayed(AudioTrack track) {
            this.wrapee.trackPlayed(this.listenedTrack);
        }

        @Override
        public void trackPaused(AudioTrack track) {
            this.wrapee.trackPaused(this.listenedTrack);
        }

        @Override
        public void trackStopped(AudioTrack track) {
            this.wrapee.trackStopped(this.listenedTrack);
        }

        @Override
        public void trackFinishedFade(AudioTrack track) {
            this.wrapee.trackFinishedFade(this.listenedTrack);
        }
        
    } 
    
}
