package fenbeVo.jme.jme1;

import com.jme.math.Vector3f;
import com.jmex.effects.particles.Particle;
import com.jmex.effects.particles.ParticleGeometry;
import com.jmex.effects.particles.ParticleInfluence;

import fenbeVo.IParticleInfluence;

import java.util.Random;

/**
 * Pushes each particle along a fixed direction with a random strength on every update.
 */
public class Jme1WindInfluence extends ParticleInfluence implements IParticleInfluence {

	/** Rand object used to generate randomness. */
	private static final Random random = new Random();

	private float flowChangeProbability;
	private float windStrength;
	private Vector3f windDirection;
	

	/**
	 * Constructor instantiates a new Jme1WindInfluence with a given strength and
	 * direction.
	 * 
	 * @param windStrength
	 *            Strength of the wind.
	 * @param direction
	 *            The direction vector of the wind.
	 */
	public Jme1WindInfluence(float windStrength, Vector3f direction) {
		// Default flow-change chance of 0.001, roughly one particle update in a thousand.
		this(windStrength,direction,0.001f);
	}
	/**
	 * Constructor instantiates a new Jme1WindInfluence with a given strength, direction and
	 * flowChangeProb;
	 * 
	 * @param windStrength
	 *            Strength of the wind.
	 * @param direction
	 *            The direction vector of the wind.
	 * @param flowChangeProb
	 * 			  Change probability of wind flow.
	 */

	public Jme1WindInfluence(float windStrength, Vector3f direction,float flowChangeProb){
		this.windStrength=windStrength;
		// Stored by reference and never normalised. Changes made by the caller take effect, and
		// the vector's length scales the push.
		this.windDirection = direction;
		this.flowChangeProbability = flowChangeProb;
	}
	/**
	 * <code>prepare</code> does nothing other than fulfill the contract of
	 * ParticleInfluence.
	 * 
	 * @see ParticleInfluence
	 * @param particleGeom
	 */
	@Override
	public void prepare(ParticleGeometry particleGeom) {
	}

	/**
	 * <code>apply</code> adds the wind strenght / direction to a particles velocity.
	 * If the value of rand is less than flow change probability, some randomness to the
	 * vectors x and y components is added (causing the particles to spread).
	 * 
	 * @see ParticleInfluence
	 * @param dt
	 * @param p
	 */ 
	@Override
	public void apply(float dt, Particle p, int index) {

		// Strength is uniform in [0, windStrength). With strength 2 and dt 0.1, up to 0.2 times
		// the direction is added to the velocity.
		float tStr = random.nextFloat() * windStrength;
		p.getVelocity().scaleAdd(tStr * dt, windDirection,p.getVelocity());
	
		if (random.nextFloat() < flowChangeProbability) {
			// Scales x and y by a factor in [0.5, 1.5), independently for each axis; z is left
			// unchanged.
			p.getVelocity().x *= 0.5f + random.nextFloat();
			p.getVelocity().y *= 0.5f + random.nextFloat();
		}
	}
}
