package she.utils.pool;

/**
 * A base interface for pooling poolees so that they can be reused later.
 * This is used for example, when you don't want to recreate that stuff
 * over and over again every frame because that would cause an overhead,
 * the garbage collector has to clean up or you'd get stuttering.
 * <p>
 * For Example: You create a bunch of particles every frame, but they
 * don't last that long and will be used only for a couple of frames
 * after that you don't need them anymore.<br>
 * So, create a Pool of Particle instances and take a poolee when you need
 * a particle and return the particles if you kill them and can't use them
 * anymore. You can avoid overhead.
 * 
 * <p>
 * Note: Since poolees that have a reference to another poolee can cause this
 * referenced poolee to be returned, too when taking back the first poolee.
 * (returning the first references can cause that the latter will be returned.)
 * <br>This is often good behavior but if not take care, that there are no
 * same references in the chain.<br>
 * This should only happen when returning a poolee, so:
 * It is not allowed to return a poolee more than once while never being taken back to the pool.<br>
 * 
 * Another problem can occur if, during you process try to use other dependet poolees. If
 * you dont get it the first time, you need to take the other poolees back after you don't
 * need them anymore.
 * 
 * Example:
 * <pre>
 * public void execute() {
 *     Vec2 v1 = poolManager.getVec2();
 *     Vec2 v2 = poolManager.getVec2();
 *     v1.x = 12;
 *     v1.y = 3;
 *     Vec2 v3 = v1.sub(v2);
 *     this.direction = v3.toString();
 *     
 *     poolManager.returnAll(v1, v2);
 *     poolManager.returnAll(v3);
 * }
 * </pre>
 *
 * @param <Poolee> The type of the stored objects.
 */
public interface IPool<Poolee> {

	/**
	 * Sets the initial size of the pool. With this size, the internal data structures are initialized.<br>
	 * Use this size to define how many poolees you think you want to generate on startup anyway.<br>
	 * <b>Note 1:</b> This initial size is dependent on the pool implementation used.<br>
	 * If you use the PoolManager, be sure to register your IPool implemntation, first.
	 * 
	 * @see PoolManager
	 * 
	 * @param size
	 */
	public void setInitialSize(int size);
	
	/**
	 * Defines how big the Pool can grow.<br>
	 * 
	 * <b>Note 1:</b> The implemntation of Pool what is registered to your PoolManager does
	 * determine, if and how many poolees can be stored/generated!
	 * 
	 * @param size Defines the maximum size of the pool.
	 */
	public void setMaxSize(int size);
	
	/**
	 * Retuns the acual size of the Pool.
	 * @return The acual number of poolees in the pool.
	 */
	public int getActualSize();
	
	/**
	 * Fills the pool with initial poolees.<br>
	 * The amount of initially added poolees is defined
	 * by aPool.setInitialSize(aNumber).<br><br>
	 * 
	 * <b>Note:</b> The size given by aPool.setInitialSize does not really define the
	 * number of stored poolees.<br>This method simply creates initial (reserved)
	 * internal data structures on which size depends the pool implementations.<br>
	 * Some pool imeplemntation will store exactly the given inital number of
	 * poolees, others not.<br>
	 * Please refer to the used implementation of the pool you use if you need to know.
	 */
	public void initializePoolees();
	
	/**
	 * Returns a new or existing poolee.<br><br>
	 * 
	 * Example:
	 * <pre>
	 * IPool&lt;CleverObject&gt; aPool = aPool.setGenerator(new IGenerator() {
	 *     CleverObject createPoolee() {
	 *         return new CleverObject("Standard clever name");
	 *     }
	 * });
	 * 
	 * CleverObject co = aPool.getPoolee();
	 * co.doSmartStuff();
	 * // work more and way as long as you don't need smart things anymore.
	 * // after you don't need the clever poolee anymore return it
	 * aPool.returnPoolee(co);
	 * </pre>
	 * 
	 * <b>Note 1:</b> Be aware that you <b>always</b> have to return the poolee to the
	 * pool, what you don't need anymore.<br>
	 * Else, Poolees which are returned and n<b>contain stored references</b> to other
	 * poolees can cause errors since the other poolees could got lost that way.<br>
	 * See this class' Documentation for more details.
	 * 
	 * <b>Note 2:</b> You <b>have to</b> set the {@link IGenerator} you use by the method
	 * by calling {@link #setGenerator(IGenerator)}!
	 * Else, a {@link SHEException} is thrown if the later
	 * generator generator is needed.
	 * 
	 * @return Poolee which can be used by you.
	 * @see PoolManager
	 */
	public Poolee getPoolee();
	
	/**
	 * Gives the poolee back. Use the pooled object as long as you dont
	 * need it anymore. Then give the poolee back so that you or someone
	 * else can reuse it.
	 * 
	 * @param poolee 
	 * 		Poolee previously taken from this pool.
	 */
	public void returnPoolee(Poolee poolee);

	/**
	 * Return all poolees that are currently taken back to the pool.
	 * <p>
	 * <b>Note 1: You can only return what you have taken before.</b><br> 
	 * If more poolees are returned as taken before, the pool size increases
	 * over the allowed size, which might break the pool implementation and/or 
	 * lets the pool consume resources you don't really need.<br>
	 * 
	 */
	public void takeBackAllPoolees();

	/**
	 * Sets the Pool's generator which is responsible for generating
	 * poolees whenever needed.<br><br>
	 * Note 1: If you do not set a generator, this pool can not exist. An
	 * {@link SHEException} is thrown if the generator is needed but never registred.
	 * 
	 * @param generator Generator to be used.
	 */
	public void setGenerator(IGenerator<Poolee> generator);
	
}
