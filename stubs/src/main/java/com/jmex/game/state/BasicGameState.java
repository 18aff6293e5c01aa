// Engine stand-in: jME 1.0 BasicGameState, a game state with a root node.
package com.jmex.game.state;

import com.jme.scene.Node;

public class BasicGameState extends GameState {

	protected Node rootNode;

	public BasicGameState(String name) {
		this.name = name;
		rootNode = new Node(name + "_root");
	}

	/** Runs the scene's controllers and updates its world transforms and bounds. */
	@Override
	public void update(float tpf) {
		rootNode.updateGeometricState(tpf, true);
	}

	@Override
	public void render(float tpf) {
	}

	@Override
	public void cleanup() {
	}
}
