package fenbeVo.jme.jme1;

import com.jme.curve.Curve;
import com.jme.math.Vector3f;

/**
 * Uniform Catmull-Rom spline through every control point. Each of the n - 1 segments takes an
 * equal share of t; t <= 0 gives the first point and t >= 1 exactly the last.
 */
public class CatmullRomCurve extends Curve {

	public CatmullRomCurve(String name, Vector3f[] controlPoints) {
		super(name, controlPoints);
	}

	@Override
	public Vector3f getPoint(float t) {
		int last = controlPoints.length - 1;
		Vector3f end = controlPoints[t <= 0 ? 0 : last];
		if (t <= 0 || t >= 1 || last == 0)
			return new Vector3f(end.x, end.y, end.z);
		int i = Math.min((int) (t * last), last - 1);
		float u = t * last - i;
		Vector3f p0 = controlPoints[Math.max(i - 1, 0)], p1 = controlPoints[i];
		Vector3f p2 = controlPoints[i + 1], p3 = controlPoints[Math.min(i + 2, last)];
		return new Vector3f(spline(p0.x, p1.x, p2.x, p3.x, u), spline(p0.y, p1.y, p2.y, p3.y, u),
				spline(p0.z, p1.z, p2.z, p3.z, u));
	}

	private static float spline(float p0, float p1, float p2, float p3, float u) {
		return 0.5f * (2 * p1 + (p2 - p0) * u + (2 * p0 - 5 * p1 + 4 * p2 - p3) * u * u
				+ (3 * p1 - p0 - 3 * p2 + p3) * u * u * u);
	}
}
