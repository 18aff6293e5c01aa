// Engine stand-in: jME 1.0 RenderState. A spatial keeps one state per slot; slot 6 is the texture
// state, as the jme1 binding's clearRenderState(6) expects.
package com.jme.scene.state;

public abstract class RenderState {

	private final int type;
	private boolean enabled = true;

	protected RenderState(int type) {
		this.type = type;
	}

	/** The slot this state takes on a spatial. */
	public int getType() {
		return type;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
