/*
 * Enum singleton over one jME GameStateManager, created when the enum is first initialised. Each
 * call casts the IGameState to Jme1GameState, so any other implementation fails with
 * ClassCastException.
 */
package fenbeVo.jme.jme1;

import com.jmex.game.state.GameStateManager;

import fenbeVo.IGameState;
import fenbeVo.IGameStateManager;

public enum Jme1GameStateManager implements IGameStateManager {

	INSTANCE;
	
	private final GameStateManager manager;
	
	private Jme1GameStateManager() {
		this.manager = GameStateManager.create();
	}
	
	@Override
	public void attachChild(IGameState state) {
		manager.attachChild(((Jme1GameState)state));	
	}

	@Override
	public void detachChild(IGameState state) {
		manager.detachChild(((Jme1GameState)state));	
	}

	@Override
	public boolean hasChild(IGameState state) {
		return manager.hasChild(((Jme1GameState)state));
	}
}
