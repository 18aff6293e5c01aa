// Engine stand-in: jME 1.0 CameraNode, a node placed at its camera's location.
package com.jme.scene;

import com.jme.math.Vector3f;
import com.jme.renderer.Camera;

public class CameraNode extends Node {

	private final Camera camera;

	public CameraNode(String name, Camera camera) {
		super(name);
		this.camera = camera;
	}

	public void updateFromCamera() {
		Vector3f location = camera.getLocation();
		setLocalTranslation(location.x, location.y, location.z);
	}
}
