package she.utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * A map that checks whether its boundary is break at every change.
 */
public class BoundedMap<K,V> implements Map<K,V> {
	
	private Logger logger;
	private int boundarySize;
	/**
	 * Stored by reference, not copied. Changes made directly on this map are not checked.
	 */
	private Map<K,V> wrapee;
	
	/**
	 * Constructor
	 * @param name The name of the logger
	 * @param boundarySize The boundary
	 */
	public BoundedMap(final String name, final int boundarySize) {
		this(name, boundarySize, new HashMap<K,V>());
	}
	
	/**
	 * Constructor
	 * @param name The name of the logger
	 * @param boundarySize The boundary
	 * @param map The internal organization of the map
	 */
	public BoundedMap(final String name, final int boundarySize, final Map<K,V> map) {
		this.wrapee = map;
		this.logger = Logger.getLogger(name);
		this.boundarySize = boundarySize;
	}
	
	/**
	 * Only logs; the entry stays in the map. A size equal to the boundary is allowed.
	 */
	private void checkBoundedSize() {
		if (this.wrapee.size() > this.boundarySize) {
			this.logger.warning( this.logger.getName() + " - Size of BoundedMap exceeded its boundary!");
			this.logger.warning( this.logger.getName() + " - Actual size: " + this.wrapee.size());
			this.logger.warning( this.logger.getName() + " - Boundary   : " + this.boundarySize);
		}
	}

	@Override
	public V put(final K key, final V value) {
		// Putting an existing key replaces its value and does not grow the map, so it never warns.
		final V result = this.wrapee.put(key, value);
		this.checkBoundedSize();
		return result;
	}

	@Override
	public void putAll(final Map<? extends K, ? extends V> m) {
		this.wrapee.putAll(m);
		this.checkBoundedSize();
	}

	@Override
	public void clear() {
		this.wrapee.clear();
	}

	@Override
	public boolean containsKey(final Object key) {
		return this.wrapee.containsKey(key);
	}

	@Override
	public boolean containsValue(final Object value) {
		return this.wrapee.containsValue(value);
	}

	@Override
	public Set<java.util.Map.Entry<K, V>> entrySet() {
		return this.wrapee.entrySet();
	}

	@Override
	public V get(final Object key) {
		return this.wrapee.get(key);
	}

	@Override
	public boolean isEmpty() {
		return this.wrapee.isEmpty();
	}

	@Override
	public Set<K> keySet() {
		return this.wrapee.keySet();
	}

	@Override
	public V remove(final Object key) {
		return this.wrapee.remove(key);
	}

	@Override
	public int size() {
		return wrapee.size();
	}

	@Override
	public Collection<V> values() {
		return this.wrapee.values();
	}

}
