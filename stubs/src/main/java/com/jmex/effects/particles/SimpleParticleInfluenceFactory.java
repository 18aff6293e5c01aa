// Engine stand-in: jME 1.0 SimpleParticleInfluenceFactory.
package com.jmex.effects.particles;

import com.jme.math.Vector3f;

public final class SimpleParticleInfluenceFactory {

	private SimpleParticleInfluenceFactory() {
	}

	/** Adds force * dt to each particle's velocity. */
	public static ParticleInfluence createBasicGravity(Vector3f force, boolean rotateWithScene) {
		return new ParticleInfluence() {
			@Override
			public void apply(float dt, Particle particle, int index) {
				particle.getVelocity().scaleAdd(dt, force, particle.getVelocity());
			}
		};
	}
}
