// Engine stand-in: jME 1.0 Geometry: model-space vertices, a model bound, and picking.
package com.jme.scene;

import com.jme.bounding.BoundingVolume;
import com.jme.intersection.PickResults;
import com.jme.math.Quaternion;
import com.jme.math.Ray;
import com.jme.math.Vector3f;
import com.jme.renderer.ColorRGBA;

import java.util.ArrayList;
import java.util.List;

public abstract class Geometry extends Spatial {

	protected List<Vector3f> vertices = new ArrayList<Vector3f>();
	private ColorRGBA defaultColor = new ColorRGBA(1, 1, 1, 1);

	protected Geometry(String name) {
		super(name);
	}

	/** The scene-graph geometry itself. */
	public Geometry getParentGeom() {
		return this;
	}

	public void setModelBound(BoundingVolume bound) {
		modelBound = bound;
	}

	public void updateModelBound() {
		if (modelBound != null)
			modelBound.fit(vertices, new Quaternion());
	}

	public void setDefaultColor(ColorRGBA color) {
		defaultColor = color;
	}

	/** The world bound, as of the last updateGeometricState. */
	public BoundingVolume getWorldBound() {
		return worldBound;
	}

	@Override
	public void findPick(Ray ray, PickResults results) {
		if (worldBound != null)
			results.addPick(ray, this);
	}
}
