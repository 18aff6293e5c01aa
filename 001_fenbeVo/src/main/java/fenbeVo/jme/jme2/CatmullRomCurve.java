package fenbeVo.jme.jme2;

import com.jme.math.Vector3f;

/**
 * The jme2 binding's name for the same spline the jme1 binding builds.
 */
public class CatmullRomCurve extends fenbeVo.jme.jme1.CatmullRomCurve {

	public CatmullRomCurve(String name, Vector3f[] controlPoints) {
		super(name, controlPoints);
	}
}
