package she.utils.plugins.particlePlugins.particleExplosionPlugin;

import fenbeVo.INode;

import utils.Vector3D;

/**
 * If this interface is implemented, the classes implementing this interface will be able
 * to attach the particle-system to the node directly ("child node") as the plugin is activated
 * and remove it instantly again on deactivating the plugin ("parent node").
 *
 * Additionally a forcerespawn of the particle system will be done on every activation to
 * guarantee a compelte particle explosion.
 */
public interface IParticleExplosionPluggable
{
  /**
   * Returns the parent for the particle explosion.
   *
   * @param particlePlugin a reference to the particle plugin, as it is necessary to differ between
   *          multiple particle parents
   *          Note: If there are multiple particles, the explosion will be attachted to the parent
   *          here and the repsectives other particles have to be attached extra as additional childnode.
   *
   * @return INode of a valid parent, to which the particle has to be attached
   */
  public INode getParticleExplosionNode( ParticleExplosionPlugin particlePlugin );

  /**
   *
   * Returns an local translation value in relation to the parent node, which is received by the getParticleExplosionNode() method
   *
   * This method is used to get a complete local position which will be assigned to the node
   * holding the particle explosion.
   * This local position states where the particle explosion node will be placed directly in relation
   * to the parent node.
   *
   * @param particlePlugin the particle plugin which asks for the translation
   *
   * @return an valid local translation, which depends on the value from the particle plugin
   */
  public Vector3D getParticleExplosionLocalPosition( ParticleExplosionPlugin particlePlugin );
}
