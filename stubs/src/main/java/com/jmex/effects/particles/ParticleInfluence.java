// Engine stand-in: jME ParticleInfluence, with a prepare for each particle-system class.
package com.jmex.effects.particles;

public abstract class ParticleInfluence {

	public ParticleInfluence() {
	}

	public void prepare(ParticleGeometry particles) {
	}

	public void prepare(ParticleSystem particles) {
	}

	public abstract void apply(float dt, Particle particle, int index);
}
