// Engine stand-in: jME 1.0 Renderer. It draws nothing; it hands out render states and the camera.
package com.jme.renderer;

import com.jme.scene.state.AlphaState;
import com.jme.scene.state.MaterialState;
import com.jme.scene.state.TextureState;
import com.jme.scene.state.ZBufferState;

public abstract class Renderer {

	private final Camera camera = new Camera();

	public TextureState createTextureState() {
		return new TextureState() {};
	}

	public AlphaState createAlphaState() {
		return new AlphaState() {};
	}

	public MaterialState createMaterialState() {
		return new MaterialState() {};
	}

	public ZBufferState createZBufferState() {
		return new ZBufferState() {};
	}

	public Camera getCamera() {
		return camera;
	}
}
