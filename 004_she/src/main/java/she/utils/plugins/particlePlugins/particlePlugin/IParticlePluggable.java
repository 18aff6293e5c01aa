/*
 * Callbacks through which a ParticlePlugin asks its parent for a position and an attach node.
 */
package she.utils.plugins.particlePlugins.particlePlugin;

import fenbeVo.INode;

import utils.Vector3D;

public interface IParticlePluggable {
	
	public Vector3D getParticleLocalPosition(ParticlePlugin plugin);
	public INode getParticleNode(ParticlePlugin plugin);
}
