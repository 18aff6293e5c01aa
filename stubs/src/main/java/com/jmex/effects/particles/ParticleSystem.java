// Engine stand-in: jME 2 ParticleSystem as the jme2 binding calls it (never built at run time).
package com.jmex.effects.particles;

public class ParticleSystem extends ParticleGeometry {

	private int emissionWidth, emissionHeight;

	public ParticleSystem(String name, int numParticles) {
		super(name, numParticles);
	}

	public void setEmissionRectangle(int width, int height) {
		emissionWidth = width;
		emissionHeight = height;
	}
}
