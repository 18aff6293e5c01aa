package fenbeVo.jme.jme2;

import com.jme.math.Quaternion;
import com.jme.math.Vector3f;

import fenbeVo.IQuaternion;

import utils.Vector3D;

/**
 * Adapter over a jME Quaternion. Every mutator changes the wrapped instance in place, so anyone
 * holding the same Quaternion sees the change.
 */
public class Jme2Quaternion implements IQuaternion {
	
	private final Quaternion q;

	/**
	 * No copy is made. The given Quaternion becomes the shared backing object.
	 */
	private Jme2Quaternion(Quaternion q) {
		this.q = q;
	}
	
	public static Jme2Quaternion fromQuaternion(Quaternion q) {
		return new Jme2Quaternion(q);
	}
	
	public Quaternion getQuaternion() {
		return q;
	}
	
	/**
	 * <code>fromAngles</code> sets this quaternion from the given Euler
	 * rotation angles.
	 *
	 * @param yaw
	 *            the Euler yaw of rotation (in radians).
	 * @param roll
	 *            the Euler roll of rotation (in radians).
	 * @param pitch
	 *            the Euler pitch of rotation (in radians).
	 * @return this quaternion
	 */
	public IQuaternion fromAngles(float yaw, float roll, float pitch) {
		q.fromAngles(yaw, roll, pitch);
		return this;
	}

	/**
	 * Sets the Quaternion to represent a rotation around an axis.
	 *
	 * @param angle
	 *            the angle to rotate.
	 * @param axis
	 *            the axis around which to rotate
	 * @return this quaternion
	 */
	@Override
	public IQuaternion fromAngleAxis(float angle, Vector3D axis) {
		// The axis is copied into a fresh jME vector, so the engine call never keeps the caller's
		// Vector3D.
		Vector3f axis3f = new Vector3f(axis.getX(), axis.getY(), axis.getZ());
		q.fromAngleAxis(angle, axis3f);
		return this;
	}
	
	@Override
	public void slerp(IQuaternion q1, IQuaternion q2, float amount) {		
		// Both inputs must be Jme2Quaternion, or a ClassCastException is thrown. The result
		// overwrites this quaternion.
		Quaternion qq1 = ((Jme2Quaternion) q1).getQuaternion();
		Quaternion qq2 = ((Jme2Quaternion) q2).getQuaternion();
		q.slerp(qq1, qq2, amount);
	}
	
	/**
	 * multLocal multiples this quaternion by a parameter quaternion. The
	 * result is stored locally.
	 *
	 * @param q1
	 *            the quaternion to multiply this quaternion by.
	 */
	@Override
	public void multLocal(IQuaternion q1) {
		// Only a Jme2Quaternion is accepted here.
		Quaternion qMult = ((Jme2Quaternion) q1).getQuaternion();
		q.multLocal(qMult);
	}
}
