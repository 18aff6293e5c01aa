/*
 * Wraps a jME Quaternion behind IQuaternion, and every operation changes the wrapped quaternion in
 * place. fromAngles and fromAngleAxis return this so calls can be chained. slerp and multLocal
 * require Jme1Quaternion arguments and throw ClassCastException for any other kind.
 */
package fenbeVo.jme.jme1;

import com.jme.math.Quaternion;
import com.jme.math.Vector3f;

import fenbeVo.IQuaternion;

import utils.Vector3D;

public class Jme1Quaternion implements IQuaternion {

	private final Quaternion q;
	
	private Jme1Quaternion(Quaternion q) {
		this.q = q;
	}
	
	public static Jme1Quaternion fromQuaternion(Quaternion q) {
		return new Jme1Quaternion(q);
	}
	
	public Quaternion getQuaternion() {
		return this.q;
	}

	@Override
	public IQuaternion fromAngles(float yaw, float roll, float pitch) {
		this.q.fromAngles(yaw, roll, pitch);
		return this;
	}

	@Override
	public IQuaternion fromAngleAxis(float angle, Vector3D axis) {
		Vector3f axis3f = new Vector3f(axis.getX(), axis.getY(), axis.getZ());
		this.q.fromAngleAxis(angle, axis3f);
		
		return this;
	}

	@Override
	public void slerp(IQuaternion q1, IQuaternion q2, float amount) {
		Quaternion qq1 = ((Jme1Quaternion) q1).getQuaternion();		
		Quaternion qq2 = ((Jme1Quaternion) q2).getQuaternion();
		// The result of interpolating from q1 to q2 by amount is stored in this quaternion.
		this.q.slerp(qq1, qq2, amount);
	}

	@Override
	public void multLocal(IQuaternion q1) {
		Quaternion qMult = ((Jme1Quaternion)q1).getQuaternion();
		this.q.multLocal(qMult);		
	}	
}
