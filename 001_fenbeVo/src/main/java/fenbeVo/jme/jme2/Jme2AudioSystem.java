/*
 * Singleton enum that binds IAudioSystem to jME's global AudioSystem, fetched once when INSTANCE
 * is initialized. The music queue is wrapped on the first getMusicQueue call and then cached. Each
 * createAudioTrack call wraps a newly created engine track, so no track wrappers are shared.
 */
package fenbeVo.jme.jme2;

import com.jmex.audio.AudioSystem;

import fenbeVo.IAudioSystem;
import fenbeVo.IAudioTrack;
import fenbeVo.IMusicTrackQueue;

import java.net.URL;

public enum Jme2AudioSystem implements IAudioSystem {

    INSTANCE;
    
    private final AudioSystem audioSystem;
    
    /**
     * Stays null until the first getMusicQueue call; after that the same wrapper is returned to
     * every caller.
     */
    private IMusicTrackQueue jmeMusicTrackQueue; 
    
    private Jme2AudioSystem() {
        this.audioSystem = AudioSystem.getSystem();
    }

    public AudioSystem getAudioSystem() {
        return this.audioSystem;
    }

    @Override
    public IMusicTrackQueue getMusicQueue() {
        if( this.jmeMusicTrackQueue == null ) {
            this.jmeMusicTrackQueue = Jme2MusicTrackQueue.fromMusicTrackQueue(this.audioSystem.getMusicQueue());
        }
        
        return this.jmeMusicTrackQueue;
    }

    
    
    @Override
    public IAudioTrack createAudioTrack(URL resource, boolean stream) {
        return Jme2AudioTrack.fromAudioTrack( this.audioSystem.createAudioTrack( resource, stream ) );
    }
    
}
