// Engine stand-in: jME 1.0 BoundingPickResults: a hit is a ray crossing a geometry's world bound.
package com.jme.intersection;

import com.jme.math.Ray;
import com.jme.scene.Geometry;

public class BoundingPickResults extends PickResults {

	public BoundingPickResults() {
	}

	@Override
	public void addPick(Ray ray, Geometry geometry) {
		float distance = geometry.getWorldBound().distance(ray);
		if (distance >= 0)
			add(new PickData(geometry, distance));
	}
}
