/*
 * Wraps a jME AudioPlayer so game code can set its volume through IAudioPlayer. Instances come
 * only from fromAudioPlayer, and getAudioPlayer returns that same wrapped player for engine-level
 * calls.
 */
package fenbeVo.jme.jme2;

import com.jmex.audio.player.AudioPlayer;

import fenbeVo.IAudioPlayer;

public class Jme2AudioPlayer implements IAudioPlayer {

    private final AudioPlayer player;
    
    private Jme2AudioPlayer(final AudioPlayer player) {
        this.player = player;
    }
    
    public static Jme2AudioPlayer fromAudioPlayer(final AudioPlayer player) {
        return new Jme2AudioPlayer(player);
    }

    
    public AudioPlayer getAudioPlayer() {
        return this.player;
    }

    
  
    @Override
    public void setVolume(float volume) {
        this.player.setVolume(volume);
    }
    
}
