/*
 * Wraps a jME StandardGame behind IGame and forwards lifecycle, GL-thread and focus queries to it.
 * The settings wrapper is built once in the constructor from the game's own settings and is then
 * returned by every getSettings call.
 */
package fenbeVo.jme.jme1;

import com.jmex.game.StandardGame;

import fenbeVo.IGame;
import fenbeVo.IGameSettings;

public class Jme1Game implements IGame {

	private final StandardGame game;
	private final IGameSettings settings;
	
	private Jme1Game(StandardGame game) {
		this.game = game;
		// Building the wrapper here rather than per call means all callers share one IGameSettings
		// around the game's settings object.
		this.settings = Jme1GameSettings.fromGameSettings(this.game.getSettings());
	}
	
	public static Jme1Game fromStandardGame(StandardGame game) {
		return new Jme1Game(game);
	}
	
	public StandardGame getStandardGame() {
		return game;
	}
	
	@Override
	public IGameSettings getSettings() {
		return this.settings;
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
	
	@Override
	public boolean isFocused() {
		// Focus is taken from whether the game's display reports itself active.
		return game.getDisplay().isActive();
	}
}
