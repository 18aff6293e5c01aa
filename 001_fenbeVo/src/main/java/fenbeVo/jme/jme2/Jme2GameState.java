/*
 * Extends jME's BasicGameState so that each update and render pass notifies registered
 * IGameStateListener objects with the same time-per-frame value, after the base class has done its
 * own work. The scene root is exposed through an INode wrapper built once at construction. Cleanup
 * likewise runs the base cleanup first and then every registered cleanup listener. Both listener
 * lists are copy-on-write, so a listener may add or remove listeners while being notified; the
 * loop in progress keeps iterating its snapshot.
 */
package fenbeVo.jme.jme2;

import com.jmex.game.state.BasicGameState;

import fenbeVo.IGameState;
import fenbeVo.IGameStateCleanupListener;
import fenbeVo.IGameStateListener;
import fenbeVo.INode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @see IGameState
 * 
 *
 */
public class Jme2GameState extends BasicGameState implements IGameState {

	private final List<IGameStateCleanupListener> cleanupListeners;
	private final List<IGameStateListener> listeners = new CopyOnWriteArrayList<IGameStateListener>();
	private final INode rootNodeJme;

	/**
	 * Creates a new empty game state with the given name.
	 */
	protected Jme2GameState(final String name) {
		super(name);
		cleanupListeners = new CopyOnWriteArrayList<IGameStateCleanupListener>();
		// rootNode is inherited from BasicGameState and is read only after super(name) has run;
		// getRoot returns this one wrapper every time.
		rootNodeJme = Jme2Node.fromNode(this.rootNode);
	}

	public static Jme2GameState ofName(final String name) {
		return new Jme2GameState(name);
	}

	@Override
	public void addListener(IGameStateListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(IGameStateListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void clearListeners() {
		listeners.clear();
	}

	private void triggerGameStateUpdated(final float tpf) {
		for (IGameStateListener listener : listeners) {
			listener.gameStateUpdated(tpf);
		}
	}

	private void triggerGameStateRendered(final float tpf) {
		for (IGameStateListener listener : listeners) {
			listener.gameStateRendered(tpf);
		}
	}

	public void update(float tpf) {
		// Listeners are told only after the base update has finished for this frame, with the
		// unchanged tpf value.
		super.update(tpf);
		triggerGameStateUpdated(tpf);
	}

	public void render(float tpf) {
		super.render(tpf);
		triggerGameStateRendered(tpf);
	}

	@Override
	public INode getRoot() {
		return rootNodeJme;
	}

	@Override
	public void addCleanupListener(IGameStateCleanupListener listener) {
		cleanupListeners.add(listener);
	}

	/**
	 * Will trigger {@link IGameStateCleanupListener#cleanup()} for all
	 * listeners.
	 */
	public void cleanup() {
		super.cleanup();
		// Cleanup listeners are never removed here, so each runs again on every later cleanup
		// call.
		for (IGameStateCleanupListener listener : cleanupListeners) {
			listener.cleanup();
		}
	}

	
}
