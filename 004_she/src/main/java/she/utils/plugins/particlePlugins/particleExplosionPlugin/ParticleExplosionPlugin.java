package she.utils.plugins.particlePlugins.particleExplosionPlugin;

import fenbeVo.INode;

import she.exception.SHEException;
import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.particlePlugins.Combustion;
import she.utils.plugins.particlePlugins.IParticleCombustionModifier;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.pool.IPool;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

/**
 * ParticleExplosionPlugin is a plugin, which can be simply used to apply a particle explosion
 * to an INode.
 *
 * The particle explosion fetches an instance of a Combustion from the combustion pool.
 * This explosion will be attached to another node to apply the explosion. After the explosion
 * control-routine, the explosion instance will be brought back into the combustion pool.
 *
 * States:
 * active:     the explosion is attached and all particles will be respawned ( =forcerespawn )
 * deactive:   when disabling the particle system, the explosion is ended explicitedly ( don't
 *             wait for the explosion to fade out )
 *
 * Basic behavior:
 *
 * Every time, the plugin will be activated, the behavior will lead to a startup of the control-routine,
 * using a new explosion-shot from the pool.
 *
 * If the explosion is called to deactivate ( by a remote call or by the auto-deactivation timer ), then the explosion
 * will be ended explicitedly ( = the pooled object is returned to the explosion-pool
 * and this plugin will be deactivated in itself ).
 *
 */
public class ParticleExplosionPlugin extends AbstractPlugin
{
  /** target of this plugin which has to be specified every time */
  private final IParticleExplosionPluggable parent;

  /** pool which holds the explosions */
  private IPool<Combustion> combustionPool;

  /** current explosion */
  private Combustion explosion;

  // plugin for controlling the plugin behavior
  /** if plugin is in autodeactivate mode, the timer here will be important */
  private TimerPlugin timer;

  /** modifies the combustion geometry right after spawning it */
  private IParticleCombustionModifier modifier;

  /** a reference to the node, to which this particle should be attached to,
   when no parent is set */
  private INode parentNode;

  /** local position, in relation to the parent node, where the particle explosion
   should be placed when no parent is set */
  private Vector3D localPosition;

  /**
   * Creates a new particleExplosionPlugin.
   *
   * @param parent the target, to which this plugin applies the particle system.
   */
  public ParticleExplosionPlugin( final IParticleExplosionPluggable parent )
  {
    // A null parent selects the autonomous mode, which then relies on parentNode and
    // localPosition.
    this.parent = parent;

    // init internal timer
    initTimerPlugin( );

    // Without setLocalPosition, an autonomous explosion sits exactly at its parent node's origin.
    this.localPosition = Vector3D.zero( );
  }

  /**
   * Creates a new particleExplosionPlugin which is autonomous and does not require an parent to work.
   * It will directly attach to the node, which is filled via the "setParentNode()"-method.
   *
   * After the node is filled, the plugin should be plugged and activates and deactivates releatively to that
   * parent node.
   */
  public ParticleExplosionPlugin( )
  {
    this( null );
  }

  /**
   * Note: Only needed in case the particle-explosion plugin was created as
   * autonomous object, e.g. its parent is just pseudo.
   *
   * Sets the parent for the particle explosion.
   *
   * This parent has to be set when a autonomous particle-explosion was instanciated
   * ( = a particle-explosion-plugin without given ParticleExplosionPluggable )
   *
   * @param parentNode a valid node from the tree, which should be the parent of this explosion
   */
  public void setParentNode( final INode parentNode )
  {
    this.parentNode = parentNode;
  }

  public void setLocalPosition( final Vector3D position )
  {
    this.localPosition = position;
  }

  public void setCombustionPool( final IPool<Combustion> combustionPool )
  {
    // Deactivation returns the current explosion to this pool, so the pool cannot change while an
    // explosion is out.
    if( active )
    {
      throw new SHEException( "Combustion pool can not be set " +
              "while the plugin is active!" );
    }

    this.combustionPool = combustionPool;
  }

  /**
   * Returns the combustion pool, from which the explosions are fetched.
   *
   * @return the used combustion pool
   */
  public IPool<Combustion> getPool( )
  {
    return combustionPool;
  }

  private void initTimerPlugin( )
  {
    this.timer = new TimerPlugin( );
    this.timer.addListener( new IScriptEventListener( )
    {
      public void scriptEventFinished( final IScriptEvent event )
      {
        // The explosion is returned to the pool by deactivating the whole plugin, not just the
        // explosion.
        ParticleExplosionPlugin.this.setActive( false );
      }
    } );

    // The timer only runs while the plugin is active, so the auto-deactivation countdown begins at
    // activation.
    this.timer.setActive( false );
  }

  /**
   * Setting how long this plugin has to be exist. After that the
   * plugin will be automatically deactivated and the pooled explosion
   * will be returned into the pool according to that (!), and not the
   * given explosion attributes.
   *
   * So if the explosion wants to live 5 seconds but the plugin has
   * setup just 3 seconds, the plugin will disable the particles
   * in this time and don't wait for the particles to fade-out(which would need 5 seconds)
   *
   * @param cycleTime the timespan how long this plugin has to be active,
   *                  after that time, the plugin will be deactivated.
   */
  public void setAutoDeactivationTime( final float cycleTime )
  {
    // This cycle time alone decides when the explosion ends, regardless of the particles' own
    // lifetimes.
    this.timer.setCycleTime( cycleTime );
  }

  public void setModifier( final IParticleCombustionModifier modifier )
  {
    this.modifier = modifier;
  }

  /**
   * Returns the actual Explosion, which
   * is attached to the node.
   *
   * @return the actual explosion, which is attached.
   */
  public Combustion getActualExplosion( )
  {
    // An explosion only exists between activation and deactivation.
    if( active == false )
    {
      throw new SHEException( "Plugin is not active. Exposion can not be retrieved" );
    }

    if( explosion == null )
    {
      throw new SHEException( "Explosion is null" );
    }

    return explosion;
  }

  @Override
  protected void setActivePlugin( final boolean active )
  {
    if( active == true )
    {
      // If fetching or attaching the explosion throws, the timer is never started.
      activateExplosion( );
      // internal timer has to be only active if the active attribute is set to true
      timer.setActive( true );
    }
    else
    {
      // The explosion is detached and pooled first, so listeners told of completion never see it
      // still attached.
      deactivateExplosion( );
      // internal timer has to be only active if the active attribute is set to true
      timer.setActive( false );

      // tell all listeners, that the explosion control has finally finished
      triggerPluginDone( );
    }
  }

  /**
   * Gets the particle explosion from the pool and
   * attaches it to the given node.
   */
  private void activateExplosion( )
  {
    if( combustionPool == null )
    {
      throw new SHEException( "CombustionPool has to be set first!" );
    }

    explosion = combustionPool.getPoolee( );

    if( modifier != null )
    {
      // The modifier runs before positioning, so any local translation it sets on the particle
      // node is overwritten below.
      modifier.modifySpawnedCombustion( explosion );
    }

    // attach the combustion to its parent
    if( parent != null )
    {
      // just if links to parent
      explosion.getParticleNode( ).setLocalTranslation(
              parent.getParticleExplosionLocalPosition( this ) );

      // attach and init wrt the geometry of the parent node
      parent.getParticleExplosionNode( this ).attachChild( explosion.getParticleNode( ) );
    }
    else
    {
      // use own values and attach to own parentnode
      explosion.getParticleNode( ).setLocalTranslation( localPosition.copy( ) );

      // In autonomous mode setParentNode must have been called before activation.
      parentNode.attachChild( explosion.getParticleNode( ) );
    }

    // important update, that there wont be any displaying before update
    explosion.getParticleNode( ).updateGeometricState( );

    // Runs after attaching and updating the geometric state, so every particle starts from the
    // explosion's new position.
    explosion.forceRespawnAllParticles( );
  }

  /**
   * Detaches the particle explosion from the node
   * and returns it to the pool.
   */
  private void deactivateExplosion( )
  {
    // detach from parent or own parentnode
    if( parent != null )
    {
      // The parent must return the same node it returned at activation, or the explosion stays
      // attached there.
      parent.getParticleExplosionNode( this ).detachChild( explosion.getParticleNode( ) );
    }
    else
    {
      parentNode.detachChild( explosion.getParticleNode( ) );
    }

    // return it to the pool, after "death"
    combustionPool.returnPoolee( explosion );

    // Cleared so getActualExplosion fails instead of handing out an instance now back in the pool.
    this.explosion = null;
  }

  @Override
  protected void updatePlugin( final float tpf )
  {
    // the explosion-timer only is interested in the given timeframe
    if( timer == null )
    {
      throw new SHEException( "TimerPlugin has to set first to control the explosion." );
    }

    // When the cycle finishes inside this call, the plugin deactivates itself before the update
    // returns.
    timer.update( tpf );
  }
}
