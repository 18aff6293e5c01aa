/*
 * Forwards each IGameSettings setter straight to a wrapped jME GameSettings, with no checking or
 * conversion of values. getGameSettings hands back that same object for code that needs the jME
 * type.
 */
package fenbeVo.jme.jme1;

import com.jme.system.GameSettings;

import fenbeVo.IGameSettings;

public class Jme1GameSettings implements IGameSettings {

	private  GameSettings settings;
	
	private Jme1GameSettings(GameSettings settings) {
		this.settings = settings;
	}
	
	public static Jme1GameSettings fromGameSettings(GameSettings settings) {
		return new Jme1GameSettings(settings);
	}

	public GameSettings getGameSettings() {
		return this.settings;
	}
	
	@Override
	public void setDepth(int depth) {
		settings.setDepth(depth);
	}

	@Override
	public void setFramerate(int rate) {
		settings.setFramerate(rate);		
	}

	@Override
	public void setFullscreen(boolean fullscreen) {
		settings.setFullscreen(fullscreen);
	}
	
	@Override
	public void setHeight(int height) {
		settings.setHeight(height);
	}
	
	@Override
	public void setMusic(boolean music) {
		settings.setMusic(music);
	}
	
	@Override
	public void setSound(boolean sound) {
		// The interface's sound flag maps to jME's sound-effects (SFX) setting, which is separate
		// from the music flag set by setMusic.
		settings.setSFX(sound);
	}
	
	@Override
	public void setWidth(int width) {
		settings.setWidth(width);	
	}
	
	@Override
	public void setRenderer(String renderer) {
		settings.setRenderer(renderer);
	}
}
