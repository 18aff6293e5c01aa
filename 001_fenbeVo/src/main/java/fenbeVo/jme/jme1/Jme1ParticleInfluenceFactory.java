/*
 * Enum singleton that builds particle influences and returns each one wrapped in
 * Jme1ParticleInfluence. Vector arguments are converted from Vector3D to jME's Vector3f component
 * by component. Gravity comes from jME's simple influence factory, swarm from a default
 * SwarmInfluence, and wind from Jme1WindInfluence with the given strength, direction and
 * flow-change probability.
 */
package fenbeVo.jme.jme1;

import com.jme.math.Vector3f;
import com.jmex.effects.particles.SimpleParticleInfluenceFactory;
import com.jmex.effects.particles.SwarmInfluence;

import fenbeVo.IParticleInfluence;
import fenbeVo.IParticleInfluenceFactory;

import utils.Vector3D;

public enum Jme1ParticleInfluenceFactory implements IParticleInfluenceFactory {

	INSTANCE;


	@Override
	public IParticleInfluence createBasicGravity(Vector3D gravForce, boolean rotateWithScene) {
		Vector3f vector = new Vector3f(gravForce.getX(), gravForce.getY(), gravForce.getZ());
		return Jme1ParticleInfluence.fromParticleInfluence(SimpleParticleInfluenceFactory.createBasicGravity(vector, rotateWithScene));
	}


	@Override
	public IParticleInfluence createSwarmInfluence() {
		return Jme1ParticleInfluence.fromParticleInfluence(new SwarmInfluence());
	}


	@Override
	public IParticleInfluence createWindInfluence(float windStrength, Vector3D direction, float flowChangeProbability) {
		Vector3f directionVector = new Vector3f(direction.getX(), direction.getY(), direction.getZ());
		return Jme1ParticleInfluence.fromParticleInfluence(new Jme1WindInfluence(windStrength, directionVector, flowChangeProbability));
	}
}
