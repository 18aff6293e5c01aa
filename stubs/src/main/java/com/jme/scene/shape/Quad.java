// Engine stand-in: jME 1.0 Quad, a width x height rectangle centred on the origin at z = 0.
package com.jme.scene.shape;

import com.jme.math.Vector3f;
import com.jme.scene.Geometry;

import java.util.Arrays;

public class Quad extends Geometry {

	private float width, height;

	public Quad(String name) {
		super(name);
	}

	public void initialize(float width, float height) {
		this.width = width;
		this.height = height;
		vertices = Arrays.asList(new Vector3f(-width / 2, -height / 2, 0), new Vector3f(-width / 2, height / 2, 0),
				new Vector3f(width / 2, height / 2, 0), new Vector3f(width / 2, -height / 2, 0));
	}

	public void updateGeometry(float width, float height) {
		initialize(width, height);
	}

	@Override
	protected String lookDetails() {
		return " size " + width + "x" + height;
	}
}
