package she.utils.plugins.particlePlugins;

import fenbeVo.INode;
import fenbeVo.IParticleSystem;

import java.util.HashSet;
import java.util.Set;

import she.exception.SHEException;

/**
 * Describes a combination of particle-systems, which are attached to the same node.
 */
public class Combustion
{
  /**
   * The node is stored as given; every added particle-system is attached below it.
   */
  private final INode particleNode;
  private final Set<IParticleSystem> particles;

  /**
   * Creates a new combustion.
   *
   * @param particles the node including the particle-systems
   */
  public Combustion(final INode particles)
  {
    this.particleNode = particles;

    // Duplicates are ignored and the iteration order is unspecified.
    this.particles = new HashSet<>(1);
  }

  /**
   * Returns the particle node.
   *
   * @return the particle node.
   */
  public INode getParticleNode()
  {
    return particleNode;
  }

  /**
   * Returns the set of particle-systems, which are included in this
   * combustion.
   *
   * @return a set of all particle-systems.
   */
  public Set<IParticleSystem> getParticles()
  {
    // Returns the live set, so additions made through it skip attachChild.
    return particles;
  }

  /**
   * Adds a particle-system to this combustion.
   *
   * @param particles the particle-system that has to be added.
   */
  public void addParticles(final IParticleSystem particles)
  {
    // A particle-system already in the set is not added twice, but attachChild on the next line is
    // still called for it.
    this.particles.add(particles);
    particleNode.attachChild(particles);
  }

  /**
   * Forces all (!) particle-systems in this combustion to respawn.
   */
  public void forceRespawnAllParticles()
  {
    for(IParticleSystem particle : particles)
    {
      particle.forceRespawn();
    }
  }

  /**
   * Returns the sole particle-system instance, which is included in this
   * combustion.
   * <p />
   * Casual use if you know how many systems are included in this combustion.
   *
   * @return the single particle-system
   * @throws SHEException if the number of particle-systems is not equal to one
   */
  public IParticleSystem getSoleParticleSystem()
  {
    // Also throws when the set is empty, despite the message.
    if(particles.size() != 1)
    {
      throw new SHEException(
              "Combustion is composed of more then one Particle System. "+
              "Sole Particel System can not be retrieved!");
    }

    return particles.iterator().next();
  }
}
