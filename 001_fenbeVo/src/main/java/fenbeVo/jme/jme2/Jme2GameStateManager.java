/*
 * Singleton that forwards attach, detach and membership checks to one jME GameStateManager created
 * when the enum constant is initialised; every call casts its argument to Jme2GameState, so other
 * IGameState implementations throw ClassCastException.
 */
package fenbeVo.jme.jme2;

import com.jmex.game.state.GameStateManager;

import fenbeVo.IGameState;
import fenbeVo.IGameStateManager;

/**
 * 
 * @see {@link IGameStateManager} for more information.
 *
 */
public enum Jme2GameStateManager implements IGameStateManager {
	
	INSTANCE;
	
	private final GameStateManager manager;
	
	private Jme2GameStateManager() {
		manager = GameStateManager.create();
	}

	@Override
	public void attachChild(IGameState state) {
		manager.attachChild((Jme2GameState) state);
	}

	@Override
	public void detachChild(IGameState state) {
		manager.detachChild((Jme2GameState) state);
	}

	@Override
	public boolean hasChild(IGameState state) {
		return manager.hasChild((Jme2GameState) state);
	}
	
}
