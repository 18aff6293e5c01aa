// Engine stand-in: jME 1.0 BoundingBox, an axis-aligned box (center and half extents).
package com.jme.bounding;

import com.jme.math.Quaternion;
import com.jme.math.Ray;
import com.jme.math.Vector3f;

import java.util.ArrayList;
import java.util.List;

public class BoundingBox extends BoundingVolume {

	Vector3f center = new Vector3f(), extent = new Vector3f();
	Quaternion axes = new Quaternion();

	public BoundingBox() {
	}

	@Override
	public BoundingVolume clone(BoundingVolume store) {
		// store is ignored and a new box is always returned, unlike jME, which fills store when it
		// is a BoundingBox.
		return copyTo(new BoundingBox());
	}

	BoundingBox copyTo(BoundingBox box) {
		box.center = new Vector3f(center.x, center.y, center.z);
		box.extent = new Vector3f(extent.x, extent.y, extent.z);
		box.axes = new Quaternion().multLocal(axes);
		return box;
	}

	@Override
	public void fit(List<Vector3f> points, Quaternion axes) {
		Quaternion inverse = this.axes.inverse();
		float[] min = { Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE };
		float[] max = { -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (Vector3f point : points) {
			Vector3f p = inverse.mult(point);
			float[] c = { p.x, p.y, p.z };
			for (int i = 0; i < 3; i++) {
				min[i] = Math.min(min[i], c[i]);
				max[i] = Math.max(max[i], c[i]);
			}
		}
		if (points.isEmpty())
			min = max = new float[3];
		extent = new Vector3f((max[0] - min[0]) / 2, (max[1] - min[1]) / 2, (max[2] - min[2]) / 2);
		center = this.axes.mult(new Vector3f((max[0] + min[0]) / 2, (max[1] + min[1]) / 2, (max[2] + min[2]) / 2));
	}

	@Override
	public List<Vector3f> corners() {
		List<Vector3f> corners = new ArrayList<Vector3f>();
		for (int i = 0; i < 8; i++) {
			Vector3f c = axes.mult(new Vector3f((i & 1) == 0 ? -extent.x : extent.x,
					(i & 2) == 0 ? -extent.y : extent.y, (i & 4) == 0 ? -extent.z : extent.z));
			corners.add(new Vector3f(c.x + center.x, c.y + center.y, c.z + center.z));
		}
		return corners;
	}

	/** Slab test in the box's own frame. */
	@Override
	public float distance(Ray ray) {
		Quaternion inverse = axes.inverse();
		Vector3f o = inverse.mult(new Vector3f(ray.origin.x - center.x, ray.origin.y - center.y,
				ray.origin.z - center.z));
		Vector3f d = inverse.mult(ray.direction);
		float[] os = { o.x, o.y, o.z }, ds = { d.x, d.y, d.z }, es = { extent.x, extent.y, extent.z };
		float near = 0, far = Float.MAX_VALUE;
		for (int i = 0; i < 3; i++) {
			float e = es[i] + 1e-4f;
			if (ds[i] == 0) {
				if (Math.abs(os[i]) > e)
					return -1;
			} else {
				float t1 = (-e - os[i]) / ds[i], t2 = (e - os[i]) / ds[i];
				near = Math.max(near, Math.min(t1, t2));
				far = Math.min(far, Math.max(t1, t2));
			}
		}
		return near <= far ? near : -1;
	}
}
