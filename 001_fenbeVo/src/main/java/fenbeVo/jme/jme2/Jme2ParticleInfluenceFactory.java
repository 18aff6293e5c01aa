/*
 * Singleton that builds particle influences and returns each one wrapped in Jme2ParticleInfluence.
 * Vector3D arguments are copied component by component into new jME Vector3f objects, so later
 * changes to the caller's vector do not reach the influence. Gravity comes from jME's
 * SimpleParticleInfluenceFactory, swarm from SwarmInfluence, and wind from Jme2WindInfluence.
 */
package fenbeVo.jme.jme2;

import com.jme.math.Vector3f;
import com.jmex.effects.particles.SimpleParticleInfluenceFactory;
import com.jmex.effects.particles.SwarmInfluence;

import fenbeVo.IParticleInfluence;
import fenbeVo.IParticleInfluenceFactory;

import utils.Vector3D;

/**
 * 
 * @see {@link IParticleInfluenceFactory} for more informations.
 * 
 * 
 *
 */
public enum Jme2ParticleInfluenceFactory implements IParticleInfluenceFactory {
	
	INSTANCE;
	
	@Override
	public IParticleInfluence createBasicGravity(Vector3D gravForce, boolean rotateWithScene) {
		Vector3f vector = new Vector3f(gravForce.getX(), gravForce.getY(), gravForce.getZ());
		return Jme2ParticleInfluence.fromParticleInfluence(SimpleParticleInfluenceFactory.createBasicGravity(vector, rotateWithScene));
	}
	
	@Override
	public IParticleInfluence createSwarmInfluence() {
		return Jme2ParticleInfluence.fromParticleInfluence(new SwarmInfluence());
	}
	
	@Override
	public IParticleInfluence createWindInfluence(float windStrength, Vector3D direction, float flowChangeProbability) {
		Vector3f directionVector = new Vector3f(direction.getX(), direction.getY(), direction.getZ());
		return Jme2ParticleInfluence.fromParticleInfluence(new Jme2WindInfluence(windStrength, directionVector, flowChangeProbability));
	}

}
