// Engine stand-in: jME 1.0 Vector3f as the fenbeVo bindings call it.
package com.jme.math;

public class Vector3f {

	public float x, y, z;

	public Vector3f() {
	}

	public Vector3f(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** this = s * mult + add */
	public Vector3f scaleAdd(float s, Vector3f mult, Vector3f add) {
		x = s * mult.x + add.x;
		y = s * mult.y + add.y;
		z = s * mult.z + add.z;
		return this;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
