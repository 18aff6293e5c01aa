// Engine stand-in: jME 1.0 BoundingSphere (center and radius).
package com.jme.bounding;

import com.jme.math.Quaternion;
import com.jme.math.Ray;
import com.jme.math.Vector3f;

import java.util.ArrayList;
import java.util.List;

public class BoundingSphere extends BoundingVolume {

	private Vector3f center = new Vector3f();
	private float radius;

	public BoundingSphere() {
	}

	@Override
	public BoundingVolume clone(BoundingVolume store) {
		// store is ignored and a new sphere is returned, unlike jME, which reuses store when it is
		// a sphere.
		BoundingSphere sphere = new BoundingSphere();
		sphere.center = new Vector3f(center.x, center.y, center.z);
		sphere.radius = radius;
		return sphere;
	}

	@Override
	public void fit(List<Vector3f> points, Quaternion axes) {
		BoundingBox box = new BoundingBox();
		box.fit(points, axes);
		center = box.center;
		radius = 0;
		for (Vector3f p : points) {
			float dx = p.x - center.x, dy = p.y - center.y, dz = p.z - center.z;
			radius = Math.max(radius, (float) Math.sqrt(dx * dx + dy * dy + dz * dz));
		}
	}

	@Override
	public List<Vector3f> corners() {
		List<Vector3f> corners = new ArrayList<Vector3f>();
		for (int i = 0; i < 8; i++)
			corners.add(new Vector3f(center.x + ((i & 1) == 0 ? -radius : radius),
					center.y + ((i & 2) == 0 ? -radius : radius), center.z + ((i & 4) == 0 ? -radius : radius)));
		return corners;
	}

	@Override
	public float distance(Ray ray) {
		Vector3f d = ray.direction;
		float ox = ray.origin.x - center.x, oy = ray.origin.y - center.y, oz = ray.origin.z - center.z;
		float a = d.x * d.x + d.y * d.y + d.z * d.z, b = ox * d.x + oy * d.y + oz * d.z;
		float c = ox * ox + oy * oy + oz * oz - radius * radius;
		float disc = b * b - a * c;
		if (disc < 0)
			return -1;
		float far = (-b + (float) Math.sqrt(disc)) / a;
		return far < 0 ? -1 : Math.max(0, (-b - (float) Math.sqrt(disc)) / a);
	}
}
