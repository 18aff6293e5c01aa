/*
 * Holds a jME ParticleInfluence behind IParticleInfluence with no behaviour of its own; the
 * particle system wrapper casts back to this class to reach the jME object.
 */
package fenbeVo.jme.jme2;

import com.jmex.effects.particles.ParticleInfluence;

import fenbeVo.IParticleInfluence;

public class Jme2ParticleInfluence implements IParticleInfluence {
	
	private final ParticleInfluence influence;

	private Jme2ParticleInfluence(ParticleInfluence influence) {
		this.influence = influence;
	}
	
	public static Jme2ParticleInfluence fromParticleInfluence(ParticleInfluence influence) {
		return new Jme2ParticleInfluence(influence);
	}
	
	public ParticleInfluence getParticleInfluence() {
		return influence;
	}

}
