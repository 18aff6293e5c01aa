/*
 * Builds the influences a particle system accepts: gravity with optional random variation, swarm,
 * and wind with a strength, a direction and an amount of random variation.
 */
package fenbeVo;

import utils.Vector3D;

public interface IParticleInfluenceFactory {
    IParticleInfluence createBasicGravity(Vector3D gravity, boolean randomVariation);

    IParticleInfluence createSwarmInfluence();

    IParticleInfluence createWindInfluence(float strength, Vector3D direction,
                                           float randomVariation);
}
