/*
 * Wraps a jME Curve as ICurve. The protected constructor lets typed subclasses such as
 * Jme2CatmullRomCurve reuse the sampling code while supplying their own engine curve.
 */
package fenbeVo.jme.jme2;

import com.jme.curve.Curve;
import com.jme.math.Vector3f;

import fenbeVo.ICurve;
import fenbeVo.IQuaternion;

import utils.Vector3D;

public class Jme2Curve implements ICurve {

    private final Curve curve;
    
    protected Jme2Curve(final Curve curve) {
        this.curve = curve;
    }

    public Curve getCurve() {
        return this.curve;
    }
    
    @Override
    public Vector3D getPoint(float time) {
        // The engine samples the curve at the given time, and its coordinates are copied into a
        // new Vector3D. The caller therefore never holds the engine's vector.
        final Vector3f store = this.curve.getPoint(time);
        return Vector3D.fromCoordinates(store.x, store.y, store.z);
    }

    @Override
    public IQuaternion getOrientation(float time, float precision, Vector3D upVector) {
        throw new Error("Unresolved compilation problem: \n\tType mismatch: cannot convert from void to Quaternion\n");
    }
    
}
