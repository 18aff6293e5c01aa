// Engine stand-in: jME 1.0 Particle, with its live velocity.
package com.jmex.effects.particles;

import com.jme.math.Vector3f;

public class Particle {

	private final Vector3f velocity = new Vector3f();

	public Vector3f getVelocity() {
		return velocity;
	}
}
