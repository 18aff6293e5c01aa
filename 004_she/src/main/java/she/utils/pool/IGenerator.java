package she.utils.pool;

/**
 * Important interface determining how the pooles are generated.
 * If you want to make working with pools easy you should write you own generator
 * implementation implementing this interface and register it to the pool.
 * <p>
 * If you register a special IGenerator to the pool it can clone Prototypes, can
 * pre-set some stuff in the poolee, or anything you like.
 * <p>
 * Another possible generator implementation could get a class in its construcor
 * and can do a default reflection on that class to generate you poolees.
 * <p>
 * Example:
 * 
 * <pre>
 * 
 * class ProjectileGenerator implements IGenerator&lt;Projectile&gt; {
 * 
 *     private Vec2 startPos; // all projectiles generated from here have the same start position.
 *     
 *     // constructor ...
 * 
 *     Projectile createPoolee() {
 *         Projectile proj = new Projectile();
 *         proj.setPosition(startPos);
 *         proj.setVelocity(1);
 *         return proj;
 *     }
 * }
 * </pre>
 * 
 * @param <Poolee> Defines the poolee by {@link #createPoolee()}.
 */
public interface IGenerator<Poolee> {
	
	/**
	 * Creates a new poolee to store it into a pool.
	 * <p>
	 * Note: If the needed poolee could be stored in the pool, no new poolee is created / needed.
	 * Therefore the pool just uses the precreated the poolee.
	 * For this reason, the 'Poolee' instanciated by this method must be a clean one.<br>
	 * In other words, you can not expect this poolee to to be modified by holding a
	 * reference to the object returned by this method.
	 * <p>
	 * The modified object you will later get is probably an other object than you have
	 * created here.
	 * 
	 * @return Return a new Poolee instance. Must not be null.
	 */
	public Poolee createPoolee();
}
