package she.utils.plugins.particlePlugins;

/**
 * Provider for a plugin, which can be used to modify the particle explosion, which is currently
 * active.
 * 
 */
public interface IParticleCombustionModifier
{
  /**
   * This method is called after the particle explosion is fetched from the pool
   * and is therefore able to adjust myriad attributes of the explosion.
   * This method should therefore be used to modify the explosion as you like, by changing
   * the local scales/rotations or increasing/decreasing the number of particles. 
   * (or any other)
   * 
   * @param explosion the current particle explosion
   */
  public abstract void modifySpawnedCombustion( Combustion explosion );
}
