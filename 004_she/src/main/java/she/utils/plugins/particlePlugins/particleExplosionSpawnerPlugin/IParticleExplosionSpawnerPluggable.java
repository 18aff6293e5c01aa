/*
 * Callbacks an explosion spawner uses to ask its owner for the spawn position and the node to
 * attach explosions to.
 */
package she.utils.plugins.particlePlugins.particleExplosionSpawnerPlugin;

import fenbeVo.INode;

import utils.Vector3D;

public interface IParticleExplosionSpawnerPluggable {
	public Vector3D getSpawningPosition(ParticleExplosionSpawnerPlugin plugin);
	public INode getSpawningNode(ParticleExplosionSpawnerPlugin plugin);
}
