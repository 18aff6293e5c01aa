// Engine stand-in: jME 1.0 ParticleFactory.
package com.jmex.effects.particles;

public class ParticleFactory {

	/**
	 * Builds no mesh here; jME returns a quad particle mesh.
	 */
	public static ParticleGeometry buildParticles(String name, int numParticles) {
		return new ParticleGeometry(name, numParticles);
	}
}
