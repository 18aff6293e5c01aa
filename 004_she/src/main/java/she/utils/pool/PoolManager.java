package she.utils.pool;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import she.exception.SHEException;

/**
 * Contains all pools used by the engine.
 * 
 * @param <Poolee>
 */
public class PoolManager<Poolee> {

	private final Map<String, IPool<Poolee>> pools;
	
	/**
	 * Creates a new instance of class PoolManager.
	 */
	public PoolManager() {
		pools = new HashMap<String, IPool<Poolee>>();
	}
	
	/**
	 * Registers a pool using the given key.
	 * 
	 * @param key
	 * 			Pool key.
	 * @param pool 
	 * 			Pool object to register.
	 */
	public void registerPool(String key, IPool<Poolee> pool) {
		// Registering under an existing key replaces the earlier pool.
		pools.put(key, pool);
	}
	
	/**
	 * @param key
	 * 			Key used to access the wanted pool.
	 * @return The wanted pool. A SHEException is thrown if no pool was registered with the given key.
	 */
	public IPool<Poolee> getPool(String key) {
		// A key registered with a null pool returns null instead of throwing.
		if (pools.containsKey(key)) {
			return pools.get(key);
		}
		throw new SHEException("No IPool is registered in PoolManager under the key '" + key + "'.");
	}
	
	/**
	 * Updates all updatable pools.
	 */
	public void update() {
		// Pools are visited in HashMap order, so they are updated in no fixed order.
		for (IPool<Poolee> pool : pools.values()) {
			if (pool instanceof IUpdatablePool) {
				((IUpdatablePool)pool).update();
			}
		}
	}
	
	/**
	 * @return A new, unmodifiable {@link Collection} of all registered pools.
	 */
	public Collection<IPool<Poolee>> getAllPools() {
		// This is a read-only view, not a copy, so pools registered later also appear in it.
		return Collections.unmodifiableCollection(pools.values());
	}
}
