package she.utils.plugins.particlePlugins;

/**
 * CombustionControllerPattern
 * 
 * This class will be used by the CombustionController to initialize
 * its holding snapshots.
 * Therefore every implemented pattern wil decorate the snapshots
 * as it likes via the initPattern method, where the original state is given
 * which can be taken as base.
 */
public abstract class CombustionControllerPattern
{
  /**
   * Initializes the CombustionController's holding snapshots 
   * as it likes.
   * The state at given snapshot is just the actual value/state,
   * which is fetched from the current attached particle system.
   * 
   * @param combustionController the controller, where the change has to be done
   */
  public abstract void initPattern( CombustionController combustionController );  
}
