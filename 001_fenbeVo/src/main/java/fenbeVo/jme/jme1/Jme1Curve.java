package fenbeVo.jme.jme1;

import com.jme.curve.Curve;
import com.jme.math.Matrix3f;
import com.jme.math.Quaternion;
import com.jme.math.Vector3f;

import fenbeVo.ICurve;
import fenbeVo.IQuaternion;

import utils.Vector3D;

/**
 * {@link Curve} binding.
 * 
 * @see Curve
 * @see ICurve
 * 
 */
public class Jme1Curve implements ICurve {

	/** {@link Curve} object binded. */
	private final Curve curve;

	/**
	 * Constructor.
	 * 
	 * @param curve
	 *            - The {@link Curve} instance to bind.
	 */
	protected Jme1Curve(Curve curve) {
		this.curve = curve;
	}

	/**
	 * Returns {@link Curve} object field.
	 * 
	 * @return {@link Curve} object field.
	 */
	public Curve getCurve() {
		return this.curve;
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.ICurve#getPoint(float)
	 */
	public Vector3D getPoint(float time) {
		// The point is copied into a new Vector3D, so the result is independent of the jME vector.
		Vector3f store = this.curve.getPoint(time);
		return Vector3D.fromCoordinates(store.x, store.y, store.z);
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.ICurve#getOrientation(float, float,
	 * utils.Vector3D)
	 */
	public IQuaternion getOrientation(float time, float tangentStep,
			Vector3D upVector) {
		Vector3f up = new Vector3f(upVector.getX(),
				upVector.getY(), upVector.getZ());
		// tangentStep and the up vector go to jME unchanged; the rotation matrix it returns is
		// converted into a new quaternion.
		Matrix3f m = this.curve.getOrientation(time, tangentStep,
				up);
		Quaternion q = new Quaternion();
		q.fromRotationMatrix(m);
		return Jme1Quaternion.fromQuaternion(q);
	}
}
