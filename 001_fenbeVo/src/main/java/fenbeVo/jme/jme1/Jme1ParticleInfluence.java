/*
 * Holds a jME ParticleInfluence behind IParticleInfluence, so influences made by the factory can
 * later be unwrapped with getParticleInfluence and added to a particle system.
 */
package fenbeVo.jme.jme1;

import com.jmex.effects.particles.ParticleInfluence;

import fenbeVo.IParticleInfluence;

public class Jme1ParticleInfluence implements IParticleInfluence {

	private final ParticleInfluence influence;
	
	private Jme1ParticleInfluence(ParticleInfluence influence) {
		this.influence = influence;
	}
	
	public static Jme1ParticleInfluence fromParticleInfluence(ParticleInfluence influence) {
		return new Jme1ParticleInfluence(influence);
	}
	
	public ParticleInfluence getParticleInfluence() {
		return this.influence;
	}
}
