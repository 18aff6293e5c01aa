// Engine stand-in: jME 1.0 Ray (origin and direction).
package com.jme.math;

public class Ray {

	public final Vector3f origin;
	public final Vector3f direction;

	public Ray(Vector3f origin, Vector3f direction) {
		this.origin = origin;
		this.direction = direction;
	}
}
