// Engine stand-in: jME 1.0 Curve, a path through control points.
package com.jme.curve;

import com.jme.math.Matrix3f;
import com.jme.math.Vector3f;

public abstract class Curve {

	protected final String name;
	protected final Vector3f[] controlPoints;

	public Curve(String name, Vector3f[] controlPoints) {
		this.name = name;
		this.controlPoints = controlPoints;
	}

	/** The point at parameter t. */
	public abstract Vector3f getPoint(float t);

	/** Frame at time: columns left, up and the direction of travel (towards time + precision). */
	public Matrix3f getOrientation(float time, float precision, Vector3f up) {
		Vector3f a = getPoint(time), b = getPoint(time + precision);
		float[] d = unit(b.x - a.x, b.y - a.y, b.z - a.z);
		float[] l = unit(up.y * d[2] - up.z * d[1], up.z * d[0] - up.x * d[2], up.x * d[1] - up.y * d[0]);
		float[] u = { d[1] * l[2] - d[2] * l[1], d[2] * l[0] - d[0] * l[2], d[0] * l[1] - d[1] * l[0] };
		Matrix3f m = new Matrix3f();
		m.m00 = l[0]; m.m10 = l[1]; m.m20 = l[2];
		m.m01 = u[0]; m.m11 = u[1]; m.m21 = u[2];
		m.m02 = d[0]; m.m12 = d[1]; m.m22 = d[2];
		return m;
	}

	private static float[] unit(float x, float y, float z) {
		float len = (float) Math.sqrt(x * x + y * y + z * z);
		return len == 0 ? new float[] { x, y, z } : new float[] { x / len, y / len, z / len };
	}
}
