package fenbeVo.jme.jme2;

import com.jmex.game.StandardGame;

import fenbeVo.IGame;
import fenbeVo.IGameSettings;

/**
 * Attention: For now only works for JME 2.
 * 
 * @see {@link IGame} for more information.
 *
 */
public class Jme2Game implements IGame {
	
	/**
	 * One wrapper per StandardGame; every call below goes straight to it.
	 */
	private final StandardGame game;
	private final IGameSettings settings;

	/**
	 * Wrapping happens through fromStandardGame only.
	 */
	private Jme2Game(StandardGame game) {
		this.game = game;
		// The settings wrapper is built once here, so getSettings always returns the same object,
		// and writes go through to the game's own GameSettings.
		settings = Jme2GameSettings.fromGameSettings(this.game.getSettings());
	}

	public static Jme2Game fromStandardGame(StandardGame game) {
		return new Jme2Game(game);
	}

	public StandardGame getStandardGame() {
		return game;
	}
	
	@Override
	public IGameSettings getSettings() {
		return settings;
	}

	@Override
	public void start() {
		game.start();
	}

	@Override
	public void shutdown() {
		game.shutdown();
	}

	@Override
	public boolean inGLThread() {
		return game.inGLThread();
	}

	@Override
	public void reinitAudionVideo() {
		game.recreateGraphicalContext();
	}

	/*
	 * Focus is taken from whether the display is active.
	 */
	@Override
	public boolean isFocused() {
		return game.getDisplay().isActive();
	}

}
