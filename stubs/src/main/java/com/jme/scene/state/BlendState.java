// Engine stand-in: jME BlendState, a type only (the jme2 binding names it in bodies that throw).
package com.jme.scene.state;

public abstract class BlendState extends RenderState {

	public enum DestinationFunction {
	}

	protected BlendState() {
		super(0);
	}
}
