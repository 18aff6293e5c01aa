// Engine stand-in: jME 1.0 Quaternion (x, y, z, w; identity when new).
package com.jme.math;

public class Quaternion {

	public float x, y, z, w = 1;

	public Quaternion() {
	}

	private Quaternion set(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
		return this;
	}

	/** Rotation about x, then y, then z (radians). */
	public Quaternion fromAngles(float xAngle, float yAngle, float zAngle) {
		Quaternion q = new Quaternion().fromAngleAxis(zAngle, new Vector3f(0, 0, 1));
		q.multLocal(new Quaternion().fromAngleAxis(yAngle, new Vector3f(0, 1, 0)));
		q.multLocal(new Quaternion().fromAngleAxis(xAngle, new Vector3f(1, 0, 0)));
		return set(q.x, q.y, q.z, q.w);
	}

	/** Rotation by angle (radians) about axis; the axis need not be of unit length. */
	public Quaternion fromAngleAxis(float angle, Vector3f axis) {
		double len = Math.sqrt(axis.x * axis.x + axis.y * axis.y + axis.z * axis.z);
		if (len == 0)
			return set(0, 0, 0, 1);
		double s = Math.sin(angle / 2) / len;
		return set((float) (axis.x * s), (float) (axis.y * s), (float) (axis.z * s), (float) Math.cos(angle / 2));
	}

	/** this = spherical interpolation from q1 (t = 0) to q2 (t = 1). */
	public Quaternion slerp(Quaternion q1, Quaternion q2, float t) {
		double dot = q1.x * q2.x + q1.y * q2.y + q1.z * q2.z + q1.w * q2.w;
		double sign = dot < 0 ? -1 : 1;
		dot *= sign;
		double a = 1 - t, b = t;
		if (dot < 0.9995) {
			double theta = Math.acos(dot);
			a = Math.sin((1 - t) * theta) / Math.sin(theta);
			b = Math.sin(t * theta) / Math.sin(theta);
		}
		b *= sign;
		return set((float) (a * q1.x + b * q2.x), (float) (a * q1.y + b * q2.y), (float) (a * q1.z + b * q2.z),
				(float) (a * q1.w + b * q2.w));
	}

	/** this = this * q */
	public Quaternion multLocal(Quaternion q) {
		return set(w * q.x + x * q.w + y * q.z - z * q.y,
				w * q.y - x * q.z + y * q.w + z * q.x,
				w * q.z + x * q.y - y * q.x + z * q.w,
				w * q.w - x * q.x - y * q.y - z * q.z);
	}

	public void fromRotationMatrix(Matrix3f m) {
		float trace = m.m00 + m.m11 + m.m22;
		if (trace > 0) {
			float s = (float) Math.sqrt(trace + 1) * 2;
			set((m.m21 - m.m12) / s, (m.m02 - m.m20) / s, (m.m10 - m.m01) / s, s / 4);
		} else if (m.m00 > m.m11 && m.m00 > m.m22) {
			float s = (float) Math.sqrt(1 + m.m00 - m.m11 - m.m22) * 2;
			set(s / 4, (m.m01 + m.m10) / s, (m.m02 + m.m20) / s, (m.m21 - m.m12) / s);
		} else if (m.m11 > m.m22) {
			float s = (float) Math.sqrt(1 + m.m11 - m.m00 - m.m22) * 2;
			set((m.m01 + m.m10) / s, s / 4, (m.m12 + m.m21) / s, (m.m02 - m.m20) / s);
		} else {
			float s = (float) Math.sqrt(1 + m.m22 - m.m00 - m.m11) * 2;
			set((m.m02 + m.m20) / s, (m.m12 + m.m21) / s, s / 4, (m.m10 - m.m01) / s);
		}
	}

	/** A new vector: v rotated by this. */
	public Vector3f mult(Vector3f v) {
		Quaternion r = new Quaternion().set(x, y, z, w).multLocal(new Quaternion().set(v.x, v.y, v.z, 0))
				.multLocal(inverse());
		return new Vector3f(r.x, r.y, r.z);
	}

	/** A new quaternion: the inverse rotation. */
	public Quaternion inverse() {
		float n = x * x + y * y + z * z + w * w;
		return new Quaternion().set(-x / n, -y / n, -z / n, w / n);
	}
}
