package fenbeVo.jme.jme2;

import com.jme.math.Vector3f;
import com.jmex.effects.particles.Particle;
import com.jmex.effects.particles.ParticleInfluence;
import com.jmex.effects.particles.ParticleSystem;

import fenbeVo.IParticleInfluence;

import java.util.Random;

/**
 * Also a jME ParticleInfluence, so it can be added to a ParticleSystem directly.
 */
public class Jme2WindInfluence extends ParticleInfluence implements IParticleInfluence {

	private static Random random;
	
	/** The probability that the flow of the wind will change direction. */
	private float flowChangeProbability;
	/** The strength of the wind. */
	private float windStrength;

	/** The direction of the wind. */
	private Vector3f windDirection;

	public Jme2WindInfluence(float windStrength, Vector3f direction) {
		super();
	}
	
	public Jme2WindInfluence(float windStrength, Vector3f direction, float flowChangeProbability) {
		super();		
	}
	
	/**
	 * The particle system calls prepare once per update, before apply runs for each particle.
	 */
	@Override
	public void prepare(ParticleSystem particleGeom) {
	}
	
	@Override
	public void apply(float dt, Particle p, int index) {
	}

}
