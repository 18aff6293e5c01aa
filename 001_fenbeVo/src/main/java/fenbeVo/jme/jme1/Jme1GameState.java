/*
 * Extends jME's basic game state so outside code can hook into its update, render and cleanup
 * passes through listener lists, and exposes the state's root node through INode. Each overridden
 * pass runs the jME base behaviour first and then notifies listeners in registration order, so
 * listeners see the state after the base work is done.
 */
package fenbeVo.jme.jme1;

import com.jmex.game.state.BasicGameState;

import fenbeVo.IGameState;
import fenbeVo.IGameStateCleanupListener;
import fenbeVo.IGameStateListener;
import fenbeVo.INode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Jme1GameState extends BasicGameState implements IGameState{

	/**
	 * Copy-on-write lists let a callback add or remove listeners safely; the running loop keeps
	 * iterating its snapshot, so such changes take effect on the next pass.
	 */
	private final List<IGameStateCleanupListener> cleanupListeners;
	private final List<IGameStateListener> listeners;
	private final INode rootNodeJme;
	
	protected Jme1GameState(String name) {
		super(name);
		listeners = new CopyOnWriteArrayList<IGameStateListener>();
		cleanupListeners = new CopyOnWriteArrayList<IGameStateCleanupListener>();
		// rootNode is set up by the superclass constructor, so this wrap must come after
		// super(name); every getRoot call returns this one wrapper.
		rootNodeJme = Jme1Node.fromNode(rootNode);
	}
	
	public static Jme1GameState ofName(String name) {
		return new Jme1GameState(name);
	}
	
	public void addListener(IGameStateListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(IGameStateListener listener) {
		listeners.remove(listener);
	}
	
	public void clearListeners() {
		listeners.clear();
	}
	
	private void triggerGameStateUpdated(float tpf) {
		for(IGameStateListener listener : listeners) {
			listener.gameStateUpdated(tpf);
		}
	}
	
	private void triggerGameStateRendered(float tpf) {
		for(IGameStateListener listener : listeners) {
			listener.gameStateRendered(tpf);
		}
	}
	
	
	@Override
	public void update(float tpf) {
		super.update(tpf);
		triggerGameStateUpdated(tpf);	
	}
	
	@Override
	public void render(float tpf) {
		super.render(tpf);
		triggerGameStateRendered(tpf);
	}
	
	@Override
	public INode getRoot() {
		return rootNodeJme;
	}
	
	public void addCleanupListener(IGameStateCleanupListener listener) {
		this.cleanupListeners.add(listener);
	}
	
	
	@Override
	public void cleanup() {
		super.cleanup();
		for(IGameStateCleanupListener listener : this.cleanupListeners) {
			listener.cleanup();
		}
	}
}
