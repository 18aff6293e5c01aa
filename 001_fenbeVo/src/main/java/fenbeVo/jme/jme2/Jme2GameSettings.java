/*
 * Adapts a jME GameSettings object to the IGameSettings interface by forwarding each setter to the
 * wrapped object. The wrapper stores no values of its own, so every change is written straight
 * into the GameSettings it was built from.
 */
package fenbeVo.jme.jme2;

import com.jme.system.GameSettings;

import fenbeVo.IGameSettings;

/**
 * Settings changed will take effect in the
 * {@link Jme2Game#reinitAudionVideo()} method.
 * 
 * @see {@link IGameSettings} for more information.
 *
 */
public class Jme2GameSettings implements IGameSettings {
	
	/**
	 * The wrapped settings object; getGameSettings hands out this same instance, so changes made
	 * through either reference are visible through both.
	 */
	private GameSettings settings;

	private Jme2GameSettings(GameSettings settings) {
		this.settings = settings;
	}

	public static Jme2GameSettings fromGameSettings(GameSettings settings) {
		return new Jme2GameSettings(settings);
	}

	public GameSettings getGameSettings() {
		return settings;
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

	/**
	 * The general-sounding sound switch maps onto jME's sound-effects flag, which is separate from
	 * the music flag set above.
	 */
	@Override
	public void setSound(boolean sound) {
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
