// Engine stand-in: jME 1.0 PickData, one hit geometry and its distance from the ray origin.
package com.jme.intersection;

import com.jme.scene.Geometry;

public class PickData {

	private final Geometry target;
	final float distance;

	PickData(Geometry target, float distance) {
		this.target = target;
		this.distance = distance;
	}

	public Geometry getTargetMesh() {
		return target;
	}
}
