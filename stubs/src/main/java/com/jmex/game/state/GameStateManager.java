// Engine stand-in: jME 1.0 GameStateManager, the single manager the StandardGame loop drives.
package com.jmex.game.state;

import com.jme.scene.Node;

import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameStateManager {

	private static GameStateManager manager;

	private final List<GameState> children = new CopyOnWriteArrayList<GameState>();

	private GameStateManager() {
	}

	/** Creates the manager on the first call; later calls return the same one. */
	public static synchronized GameStateManager create() {
		if (manager == null)
			manager = new GameStateManager();
		return manager;
	}

	/** A state already attached is not attached twice. */
	public void attachChild(GameState state) {
		if (!children.contains(state))
			children.add(state);
	}

	/** Detaching does not clean the state up. */
	public void detachChild(GameState state) {
		children.remove(state);
	}

	public boolean hasChild(GameState state) {
		return children.contains(state);
	}

	public void update(float tpf) {
		for (GameState state : children)
			if (state.isActive())
				state.update(tpf);
	}

	public void render(float tpf) {
		for (GameState state : children)
			if (state.isActive())
				state.render(tpf);
	}

	/** Cleans up every attached state (once the game loop has ended). */
	public void cleanup() {
		for (GameState state : children)
			state.cleanup();
	}

	/** The stand-in screen: each active state's name, then its scene. */
	public void look(PrintStream out) {
		for (GameState state : children)
			if (state.isActive()) {
				out.println("== " + state.name);
				Node root = state instanceof BasicGameState ? ((BasicGameState) state).rootNode : null;
				if (root != null)
					root.look(out, "  ");
			}
		out.flush();
	}
}
