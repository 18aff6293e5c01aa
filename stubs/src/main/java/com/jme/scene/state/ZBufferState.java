// Engine stand-in: jME 1.0 ZBufferState.
package com.jme.scene.state;

public abstract class ZBufferState extends RenderState {

	protected ZBufferState() {
		super(8);
	}
}
