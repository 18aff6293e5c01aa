package she.utils.plugins.particlePlugins;

import fenbeVo.IParticleSystem;

import java.util.TreeMap;

import she.exception.SHEException;

import utils.Color4f;

/**
 * Helpclass for changing the particles during execution.
 * This class is designated to control a particle-system
 * and interpolates its properties over the time.
 *
 * It can be used to modify a particle system during execution (e.g. for a fire, which
 * increases or decreases during execution.
 *
 * The basics are:
 * The controller holds several states of the particle-system (CombustionSnapShot) as "waypoints"
 * which are used for the interpolation along the time-lifespan.
 *
 * The lifespan of the particle system has to be presented by a value of interval <0, 1> to
 * the CombustionController, so the controller can interpolate the combustion-snapshots based on
 * that value.
 * So by holding a timer on client-side and regulary setting the lifepan of the particle system
 * on the controller, the system can be controlled during execution.
 *
 * The snapshots can be placed at different relative positions at that <0, 1> interval and the
 * CombustionController will interpolate the particle system based on that snapshots and the given
 * value. Depending on the span between these snapshots the particle system will slightly or heavily
 * change.
 *
 * There are two basic snapshots: At 0 of the interval a particle system has just spawn and at
 * 1 the particle system has reached its maxlife.
 *
 * Using this basic example a examplary use of this class could be implemented as:
 * <code>
 *   // set the desired pattern
 *   CombustionController combustionController = new CombustionController( );
 *   combustionController.setCombustionControllerPattern( new SomePattern( ) );
 *   combustionController.setParticleSystem( ...the actual ParticleSystem...  );
 *   combustionController.getStartPoint( ).setStartSize( 0.5f ); // small at beginning
 *   combustionController.getEndPoint( ).setStartSize( 1.0f ) ; // more big after maxlife
 *   ****** here other snappoints can be set ******
 *
 *   ****** and then call this method regulary by an update-method for example ******
 *   combustionController.interpolateParticles( ...current time value of <0,1>... );
 * </code>
 *
 * The intervals between the snapshots is also arbitrary: So its possible to hold snapshots for just
 * the first and last second of a particle system, which just will produce an unidirectional "fade"
 * but in the example described below, its possible to set a snapshot for just the middle which will
 * indicate an special event happening at the middle of the particle system lifespan. (e.g. a "Boom!" of an explosion )
 *
 * Every single snapshot holds all relevant attributes of a particle-system wich belong to the combustion-matters,
 * such as Size, Color, lifespan, velocity and number of particles.
 */
public class CombustionController
{
  /** the actual particle-system, which is controlled by this class. */
  private IParticleSystem particles;

  /**
   * holds snapshots of the states.
   * the key-value of the map is an values of the interval <0,1> which indicates the desired
   * position in the intervall for the value.
   */
  private final TreeMap<Float, CombustionSnapShot> combustionSnapShots;

  /** the pattern of this CombustionController */
  private CombustionControllerPattern pattern;

  /**
   * Creates a new CombustionController.
   */
  public CombustionController( )
  {
    // The map is sorted by key, so both bound lookups see the interpolation points in ascending
    // order.
    this.combustionSnapShots = new TreeMap<Float, CombustionSnapShot>( );

    // Creates the snapshots at 0 and 1 at once, so both ends exist before any pattern or caller
    // runs. They start with zero sizes, lifetimes, velocity and count, and null colors.
    getStartPoint( );
    getEndPoint( );
  }

  public void setCombustionControllerPattern( final CombustionControllerPattern pattern )
  {
    this.pattern = pattern;
  }

  /**
   * Sets the particle-system.
   * Parameter null will remove the current particlesystem.
   *
   * @param particles the particle-system
   */
  public void setParticleSystem( final IParticleSystem particles )
  {
    // The pattern is needed before any particle system, because a non-null system immediately runs
    // initPattern.
    if( pattern == null )
    {
      throw new SHEException( "CombustionControllerPattern has to be set first" );
    }

    // interpolateParticles writes into this system, so it must be non-null whenever interpolation
    // is called.
    this.particles = particles;

    if( particles != null )
    {
      // get the initial geometry
      getStartPoint( ).fillWithParticleGeometry( particles );

      // Runs after the start point is filled, so the pattern gets the live state at 0 as its base.
      // The end point keeps its empty defaults unless the pattern sets it.
      pattern.initPattern( this );
    }
    else
    {
      // Removes every snapshot, including 0 and 1. They only come back once getStartPoint or
      // getEndPoint is called again.
      combustionSnapShots.clear( );
    }
  }

  /**
   * Returns a CombustionSnapShot, which is located on the specific interpolation point.
   * If there is no snapshot set on the given point, an new SnapShot will be created there.
   *
   * This method can be used to create arbitrary interpolation "snapshots"
   * which will be used by the controller to interpolate the particles.
   *
   * During execution an example could look like:
   * <code>
   *
   * ***> show no particles at beginning <***
   * combustionController.getSnapShot( 0 ).setNumberOfParticles( 0 );
   *
   * ***> show lots particles at 50% <***
   * combustionController.getSnapShot( 0.5f ).fillWithCombustionSnapShot( combustionController.getEndPoint( ) )  ;
   * combustionController.getSnapShot( 0.5f ).setNumberOfParticles( 25 ) ;
   *
   * ***> show no particles at end <***
   * combustionController.getEndPoint( ).setNumberOfParticles( 0 );
   *
   * ***> then let combustionController.interpolateParticles( floatValue ) interpolate
   * the particle states over its execution <***
   * </code>
   *
   * @param interpolationPoint i value of the interval <0,1> where this point has to be. 0 means 0%, 1 means 100% and values between are different percent
   */
  public CombustionSnapShot getSnapShot( final float interpolationPoint )
  {
    // Both ends are inclusive, so 0 and 1 are valid points.
    if( ( interpolationPoint < 0 ) || ( interpolationPoint > 1.0f ) )
    {
      throw new SHEException( "Interpolation point has to be in the interval of <0..1> and not: " + interpolationPoint );
    }

    // Keys match exactly through Float comparison, so 0.5f and 0.5000001f are separate snapshots.
    // -0.0f passes the range check but sorts as its own key just before 0.
    final Float iPoint = new Float( interpolationPoint );

    // A missing point gets a new snapshot with all values zero and null colors. Callers must fill
    // it before interpolating across it.
    if( combustionSnapShots.keySet( ).contains( iPoint ) == false )
    {
      combustionSnapShots.put( iPoint, new CombustionSnapShot( ) );
    }

    // Returns the stored instance, so edits to it change every later interpolation.
    return this.combustionSnapShots.get( iPoint );
  }

  /**
   * Returns the snapshot at the common start-point (= 0)
   *
   * @return snapshot at 0
   */
  public CombustionSnapShot getStartPoint( )
  {
    return getSnapShot( 0 );
  }

  /**
   * Returns the snapshot at the common end-point (= 1)
   *
   * @return snapshot at 1
   */
  public CombustionSnapShot getEndPoint( )
  {
    return getSnapShot( 1.0f );
  }

  /**
   * Removes the snapshot located on the given interpolation point, if there is one.
   *
   * @param interpolationPoint the point of the snapshot that has to be removed.
   */
  public void removeSnapShot( final float interpolationPoint )
  {
    // Removal needs the exact same float value that was used to create the snapshot.
    final Float iPoint = new Float( interpolationPoint );

    // The snapshots at 0 and 1 can be removed here as well. A point above the last key then uses
    // that key as both bounds.
    if( combustionSnapShots.keySet( ).contains( iPoint ) )
    {
      combustionSnapShots.remove( iPoint );
    }
  }

  /**
   * Interpolates the particles by their private particle-system, that is controlled by this class.
   * The given float value indicates the percentage of the interpolation, which has to be done.
   *
   * Note: The percentage here is not related to the particle-system size interpolation, but
   * more the timebased measurement.
   * The percentage has only relation to the stored snapshots.
   * This means a given value of 100 (=1) has to be put into this method, if the particle-system
   * will reach its lifetime.
   * Therefore an additional timer-source has to be provided otherwise the particles will not
   * always be smoothened.
   *
   *
   * @param point the actual percentage of the interpolation, which has to be done.
   *              Values outside of the interval <0,1> lead to an exception.
   */
  public void interpolateParticles( final float point )
  {
    if( ( point < 0 ) || ( point > 1.0f ) )
    {
      throw new SHEException( "Given point has to be from the interval <0..1> and not: " + point );
    }
    else
    {
      // Lower is the largest key not above the point, and upper is the smallest key not below it.
      // With keys 0, 0.5 and 1 and a point of 0.75, the bounds are 0.5 and 1.
      final Float lowerBound = getLowerBound( point );
      final Float upperBound = getUpperBound( point );

      float interpolation;

      // The bounds are equal when the point sits exactly on a key or beyond the first or last
      // key. This check avoids dividing by zero.
      if( upperBound > lowerBound )
      {
        // normal case
        final float multiplier = 1 / ( upperBound - lowerBound );

        //the main calculation of the interpolation between the two states and the given value
        interpolation = ( point - lowerBound ) * multiplier;
      }
      else
      {
        // point lies exactly on a snapshot, or beyond the outer one
        interpolation = 0;
      }

      // fetch the both key-point snapshots, which are before and behind the given percentage
      // and use the interpolation between them: 0 = lower bound, 1 = upper bound
      final CombustionSnapShot snapShot =
      getInterpolatedCombustionSnapShot(
              combustionSnapShots.get( lowerBound ),
              combustionSnapShots.get( upperBound ), interpolation );

      // set the finished interpolated snapshot ( one between two snapshots
      // or itself one)
      applyCombustionSnapShot( snapShot );
    }
  }

  /**
   * Returns the lower bound of the relative interval, which has to be interpolated.
   * If no snapshot lies above the given point, the largest key is returned.
   *
   * @return lower bound to given point
   */
  private Float getLowerBound( final float point )
  {
    // Starts at the first key, so a point below every key uses that key as its lower bound.
    Float lastLesser = combustionSnapShots.isEmpty( ) ? new Float( 0 ) : combustionSnapShots.firstKey( );

    for( Float interpolationPoint : combustionSnapShots.keySet( ) )
    {
      if( interpolationPoint <= point )
      {
        lastLesser = interpolationPoint;
      }
      else
      {
        // Keys are ascending, so the first key above the point ends the search with the closest
        // lower key.
        return lastLesser;
      }
    }

    // Reached when no key lies above the point. Then the largest key is the right lower bound.
    return lastLesser;
  }

  /**
   * Returns the upper bound of the relative interval, which has to be interpolated.
   *
   * @return upper bound
   */
  private Float getUpperBound( final float point )
  {
    for( Float interpolationPoint : combustionSnapShots.keySet( ) )
    {
      // Ascending iteration makes the first match the smallest key at or above the point.
      if( interpolationPoint >= point )
      {
        return interpolationPoint;
      }
    }

    // Only reached when every key is below the point, which cannot happen while a key at 1 exists.
    return getLowerBound( point );
  }

 /**
  * Creates a snapshot interpolated to the desired value of interpolation.
  * An interpolation of 0 leads to results of snapshotLower, an interpolation of 1 leads to results of snapshotUpper.
  * Every other interpolation-value leads to results between snapshotLower and snapshotUpper.
  *
  * @param snapshotLower The first bound to interpolate with.
  * @param snapshotUpper The second bound to interpolate with.
  * @param interpolation The actual interpolation value. ( 0 leads to snapshotLower as "winner", 1 leads to snapshotUpper )
  */
  private CombustionSnapShot getInterpolatedCombustionSnapShot( final CombustionSnapShot snapshotLower, CombustionSnapShot snapshotUpper, float interpolation )
  {
    // A new snapshot is built on every call, so the stored snapshots are never modified by
    // interpolation.
    final CombustionSnapShot snapShot = new CombustionSnapShot( );

    // size
    snapShot.setStartSize(
            interpolateFloat( snapshotLower.getStartSize( ), snapshotUpper.getStartSize( ), interpolation ) );
    snapShot.setEndSize(
            interpolateFloat( snapshotLower.getEndSize( ), snapshotUpper.getEndSize( ), interpolation ) );

    // lifetime
    snapShot.setMinLife(
            interpolateFloat( snapshotLower.getMinLife( ), snapshotUpper.getMinLife( ), interpolation ) );
    snapShot.setMaxLife( interpolateFloat( snapshotLower.getMaxLife( ), snapshotUpper.getMaxLife( ), interpolation ) );

    // velocity
    snapShot.setInitialVelocity(
            interpolateFloat( snapshotLower.getInitialVelocity( ), snapshotUpper.getInitialVelocity( ), interpolation ) );

    // start color fading
    final Color4f startColor =
    Color4f.interpolation( snapshotLower.getStartColor( ), snapshotUpper.getStartColor( ), interpolation );

    snapShot.setStartColor( startColor );

    // end color fading
    final Color4f endColor =
    Color4f.interpolation( snapshotLower.getEndColor( ), snapshotUpper.getEndColor( ), interpolation );
    snapShot.setEndColor( endColor );

    // number of particles
    snapShot.setNumberOfParticles(
            Math.round(
            interpolateFloat( snapshotLower.getNumberOfParticles( ), snapshotUpper.getNumberOfParticles( ), interpolation ) ) );

    return snapShot;
  }

  private float interpolateFloat( final float lower, final float upper, final float level )
  {
    // Linear blend: level 0 gives lower and level 1 gives upper. Example: lower 2, upper 6 and
    // level 0.25 give 0.75 * 2 + 0.25 * 6 = 3.
    return ( ( 1.0f - level ) * lower ) + ( level * upper );
  }

  /**
   * Applies the desired snapshot to the current particles of the particle-system
   *
   * @param snapshot the snapshot to apply
   */
  private void applyCombustionSnapShot( final CombustionSnapShot snapshot )
  {
    // sizes
    particles.setStartSize( snapshot.getStartSize( ) );
    particles.setEndSize( snapshot.getEndSize( ) );
    // copy colors
    particles.setStartColor( snapshot.getStartColor( ).copy( ) );
    particles.setEndColor( snapshot.getEndColor( ).copy( ) );

    particles.setMinimumLifeTime( snapshot.getMinLife( ) );
    particles.setMaximumLifeTime( snapshot.getMaxLife( ) );

    particles.setInitialVelocity( snapshot.getInitialVelocity( ) );

    particles.setNumParticles( snapshot.getNumberOfParticles( ) );
  }

  /**
   * Stores all relevant (!), comparable attributes of a particle-system.
   */
  public class CombustionSnapShot
  {
    // sizes
    private float startSize;
    private float endSize;

    private Color4f startColor;
    private Color4f endColor;

    // lifetimes
    private float minLife;
    private float maxLife;

    // velocity, numberOfParticles
    private float initialVelocity;
    private int numberOfParticles;

    /**
     * Common Constructor
     */
    private CombustionSnapShot( )
    {
    }

    /**
     * Fills the snapshot with the exact state of a given combustion snapshot
     * @param snapShot the given combustion snapshot, whose state will be set in this combustionsnapshot
     */
    public void fillWithCombustionSnapShot( final CombustionSnapShot snapShot )
    {
      setStartSize( snapShot.getStartSize( ) );
      setEndSize( snapShot.getEndSize( ) );

      // Colors are assigned by reference, so both snapshots share the same Color4f instances.
      setStartColor( snapShot.getStartColor( ) );
      setEndColor( snapShot.getEndColor( ) );

      setMinLife( snapShot.getMinLife( ) );
      setMaxLife( snapShot.getMaxLife( ) );

      setInitialVelocity( snapShot.getInitialVelocity( ) );

      setNumberOfParticles( snapShot.getNumberOfParticles( ) );
    }

    /**
     * Fills the snapshot with the data which is present in the particle-system geometry
     *
     * @param particles the particle-system which data is used to fill the snapshot
     */
    public void fillWithParticleGeometry( final IParticleSystem particles )
    {
      setStartSize( particles.getStartSize( ) );
      setEndSize( particles.getEndSize( ) );

      // Colors are stored as the particle system returns them, without calling copy().
      setStartColor( particles.getStartColor( ) );
      setEndColor( particles.getEndColor( ) );

      setMinLife( particles.getMinimumLifeTime( ) );
      setMaxLife( particles.getMaximumLifeTime( ) );

      setInitialVelocity( particles.getInitialVelocity( ) );

      setNumberOfParticles( particles.getNumParticles( ) );
    }

    public float getStartSize( )
    {
      return startSize;
    }

    public void setStartSize( final float startSize )
    {
      this.startSize = startSize;
    }

    public float getEndSize( )
    {
      return endSize;
    }

    public void setEndSize( final float endSize )
    {
      this.endSize = endSize;
    }

    public Color4f getStartColor( )
    {
      return startColor;
    }

    public void setStartColor( final Color4f startColor )
    {
      this.startColor = startColor;
    }

    public Color4f getEndColor( )
    {
      return endColor;
    }

    public void setEndColor( final Color4f endColor )
    {
      this.endColor = endColor;
    }

    public float getMinLife( )
    {
      return minLife;
    }

    public void setMinLife( final float minLife )
    {
      this.minLife = minLife;
    }

    public float getMaxLife( )
    {
      return maxLife;
    }

    public void setMaxLife( final float maxLife )
    {
      this.maxLife = maxLife;
    }

    public float getInitialVelocity( )
    {
      return initialVelocity;
    }

    public void setInitialVelocity( final float initialVelocity )
    {
      this.initialVelocity = initialVelocity;
    }

    public int getNumberOfParticles( )
    {
      return numberOfParticles;
    }

    public void setNumberOfParticles( final int numberOfParticles )
    {
      this.numberOfParticles = numberOfParticles;
    }

    public void print( )
    {
      System.out.println( "---------------------------------" );
      System.out.println( "StartSize: " + startSize );
      System.out.println( "EndSize: " + endSize );
      // Both colors must be set, since toString is called on them directly.
      System.out.println( "StartColor: " + startColor.toString( ) );
      System.out.println( "EndColor: " + endColor.toString( ) );
      System.out.println( "Min life: " + minLife );
      System.out.println( "Max life: " + maxLife );
      System.out.println( "Initial Velocity: " + initialVelocity );
      System.out.println( "Number of particles: " + numberOfParticles );
      System.out.println( "---------------------------------" );
    }
  }
}
