/*
 * Particle parent that also supplies a control ratio from 0 to 1 on each update.
 */
package she.utils.plugins.particlePlugins.particlePlugin;

public interface IControllableParticlePluggable extends IParticlePluggable {

	public float getParticleControlRatio(ParticlePlugin plugin);
	
}
