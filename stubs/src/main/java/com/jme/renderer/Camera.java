// Engine stand-in: jME 1.0 Camera; keeps the frustum, location and projection it is given.
package com.jme.renderer;

import com.jme.math.Vector3f;

public class Camera {

	private float near, far, left, right, top, bottom;
	private Vector3f location = new Vector3f();
	private boolean parallelProjection;

	public void setFrustum(float near, float far, float left, float right, float top, float bottom) {
		this.near = near;
		this.far = far;
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}

	public float getFrustumLeft() {
		return left;
	}

	public float getFrustumRight() {
		return right;
	}

	public float getFrustumTop() {
		return top;
	}

	public float getFrustumBottom() {
		return bottom;
	}

	public float getFrustumNear() {
		return near;
	}

	public float getFrustumFar() {
		return far;
	}

	/**
	 * Does nothing in this stub; jME's update recomputes the camera's frustum and view from its
	 * settings.
	 */
	public void update() {
	}

	public Vector3f getLocation() {
		return location;
	}

	public void setLocation(Vector3f location) {
		this.location = location;
	}

	public void setParallelProjection(boolean value) {
		this.parallelProjection = value;
	}
}
