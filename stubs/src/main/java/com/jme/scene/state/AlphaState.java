// Engine stand-in: jME 1.0 AlphaState; keeps its settings only.
package com.jme.scene.state;

public abstract class AlphaState extends RenderState {

	/**
	 * Unlike jME's AlphaState, this stub gives no getters for these settings.
	 */
	private boolean blendEnabled, testEnabled;
	private int srcFunction, dstFunction, testFunction;

	protected AlphaState() {
		super(0);
	}

	public void setBlendEnabled(boolean value) {
		blendEnabled = value;
	}

	public void setSrcFunction(int function) {
		srcFunction = function;
	}

	public void setDstFunction(int function) {
		dstFunction = function;
	}

	public void setTestEnabled(boolean value) {
		testEnabled = value;
	}

	public void setTestFunction(int function) {
		testFunction = function;
	}
}
