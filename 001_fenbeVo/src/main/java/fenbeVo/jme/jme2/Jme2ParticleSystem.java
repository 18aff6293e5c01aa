/*
 * Exposes a jME ParticleSystem through IParticleSystem. Because the constructor passes it on as a
 * Node, the class extends Jme2Node and inherits child and bound handling. Most methods forward
 * directly, with conversions at the boundary: colors move between Color4f and jME ColorRGBA, and
 * the emission direction is rebuilt as a Vector3f. Repeat modes map onto jME Controller constants,
 * and influences are unwrapped by casting to Jme2ParticleInfluence.
 */
package fenbeVo.jme.jme2;

import com.jme.math.Vector3f;
import com.jme.scene.Controller;
import com.jmex.effects.particles.ParticleSystem;

import fenbeVo.IController;
import fenbeVo.IParticleInfluence;
import fenbeVo.IParticleSystem;

import utils.Color4f;
import utils.Vector3D;

public class Jme2ParticleSystem extends Jme2Node implements IParticleSystem {
	
	private ParticleSystem pSystem;

	private Jme2ParticleSystem(ParticleSystem pSystem) {
		super(pSystem);
		this.pSystem = pSystem;
	}
	
	public static Jme2ParticleSystem fromParticleSystem(ParticleSystem pSystem) {
		return new Jme2ParticleSystem(pSystem);
	}

	@Override
	public void forceRespawn() {
		pSystem.forceRespawn();
	}

	@Override
	public Color4f getEndColor() {
		// The jME ColorRGBA is converted with Color4f.fromColorRGBA on each call rather than
		// cached.
		return Color4f.fromColorRGBA(pSystem.getEndColor());
	}

	@Override
	public float getEndSize() {
		return pSystem.getEndSize();
	}

	@Override
	public float getInitialVelocity() {
		return pSystem.getInitialVelocity();
	}

	@Override
	public float getMaximumLifeTime() {
		return pSystem.getMaximumLifeTime();
	}

	@Override
	public float getMinimumLifeTime() {
		return pSystem.getMinimumLifeTime();
	}

	@Override
	public int getNumParticles() {
		return pSystem.getNumParticles();
	}

	@Override
	public Color4f getStartColor() {
		return Color4f.fromColorRGBA(pSystem.getStartColor());
	}

	@Override
	public float getStartSize() {
		return pSystem.getStartSize();
	}

	@Override
	public void setEndColor(Color4f color) {
		// The Color4f is converted with toColorRGBA before it reaches jME.
		pSystem.setEndColor(color.toColorRGBA());
	}

	@Override
	public void setEndSize(float size) {
		pSystem.setEndSize(size);
	}

	@Override
	public void setInitialVelocity(float velocity) {
		pSystem.setInitialVelocity(velocity);
	}

	@Override
	public void setMaximumLifeTime(float time) {
		pSystem.setMaximumLifeTime(time);
	}

	@Override
	public void setMinimumLifeTime(float time) {
		pSystem.setMinimumLifeTime(time);
	}

	@Override
	public void setNumParticles(int number) {
		pSystem.setNumParticles(number);
	}

	@Override
	public void setStartColor(Color4f color) {
		pSystem.setStartColor(color.toColorRGBA());
	}

	@Override
	public void setStartSize(float size) {
		pSystem.setStartSize(size);
	}

	@Override
	public void setMinimumAngle(float angle) {
		pSystem.setMinimumAngle(angle);
	}

	@Override
	public void setMaximumAngle(float angle) {
		pSystem.setMaximumAngle(angle);
	}

	@Override
	public void setReleaseRate(int rate) {
		pSystem.setReleaseRate(rate);
	}

	@Override
	public int getReleaseRate() {
		return pSystem.getReleaseRate();
	}

	@Override
	public void setEmissionDirection(Vector3D direction) {
		// The components are copied into a fresh Vector3f, so the particle system does not share
		// the caller's Vector3D.
		pSystem.setEmissionDirection(new Vector3f(direction.getX(), direction.getY(), direction.getZ()));
	}

	@Override
	public void setEmissionRectangle(int width, int height) {
		pSystem.setEmissionRectangle(width, height);
	}

	@Override
	public void setRepeatMode(IController.REPEAT_MODE mode) {
		// The interface's enum is translated to jME's integer repeat type before it is set.
		pSystem.setRepeatType(getRepeatType(mode));
	}
	
	/**
	 * Maps CLAMP, CYCLE and WRAP to the matching Controller RT_ constants, and any other value
	 * yields -1; a null mode throws NullPointerException at the switch.
	 */
	private int getRepeatType(IController.REPEAT_MODE mode) {
		switch (mode) {
		case CLAMP:
			return Controller.RT_CLAMP;
		case CYCLE:
			return Controller.RT_CYCLE;
		case WRAP:
			return Controller.RT_WRAP;
		default:
			return -1;
		}
	}

	@Override
	public void setControlFlow(boolean regulate) {
		pSystem.setControlFlow(regulate);
	}

	@Override
	public void setParticleSpinSpeed(float speed) {
		pSystem.setParticleSpinSpeed(speed);
	}

	@Override
	public void addInfluence(IParticleInfluence influence) {
		// Influences must be Jme2ParticleInfluence; the cast exposes the jME influence that is
		// added to the system.
		pSystem.addInfluence(((Jme2ParticleInfluence) influence).getParticleInfluence());
	}

}
