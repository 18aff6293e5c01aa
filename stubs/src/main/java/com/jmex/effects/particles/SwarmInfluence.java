// Engine stand-in: jME 1.0 SwarmInfluence with its default settings (particles are not simulated).
package com.jmex.effects.particles;

public class SwarmInfluence extends ParticleInfluence {

	public SwarmInfluence() {
	}

	@Override
	public void apply(float dt, Particle particle, int index) {
	}
}
