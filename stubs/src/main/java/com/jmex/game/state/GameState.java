// Engine stand-in: jME 1.0 GameState; only active states are updated and rendered.
package com.jmex.game.state;

public abstract class GameState {

	String name;
	private volatile boolean active;

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

	public abstract void update(float tpf);

	public abstract void render(float tpf);

	public abstract void cleanup();
}
