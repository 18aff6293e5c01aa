// Engine stand-in: jME 1.0 Matrix3f (a 3x3 rotation matrix, identity when new).
package com.jme.math;

public class Matrix3f {

	public float m00 = 1, m01, m02, m10, m11 = 1, m12, m20, m21, m22 = 1;
}
