// Engine stand-in: jME 1.0 OrientedBoundingBox, a box whose axes follow the spatial's rotation.
package com.jme.bounding;

import com.jme.math.Quaternion;
import com.jme.math.Vector3f;

import java.util.List;

public class OrientedBoundingBox extends BoundingBox {

	public OrientedBoundingBox() {
	}

	@Override
	public BoundingVolume clone(BoundingVolume store) {
		return copyTo(new OrientedBoundingBox());
	}

	@Override
	public void fit(List<Vector3f> points, Quaternion axes) {
		this.axes = new Quaternion().multLocal(axes);
		super.fit(points, axes);
	}
}
