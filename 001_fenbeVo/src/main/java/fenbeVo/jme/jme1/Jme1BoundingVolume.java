package fenbeVo.jme.jme1;

import com.jme.bounding.BoundingVolume;

import fenbeVo.IBoundingVolume;

/**
 * {@link BoundingVolume} implementation for Jme 1
 * 
 * @see IBoundingVolume
 *
 */
public class Jme1BoundingVolume implements IBoundingVolume {
	
	/** The binded {@link BoundingVolume} object.*/
	private final BoundingVolume bVolume;
	
	/**
	 * Constructor.
	 * 
	 * @param bounds - {@link BoundingVolume} to bind.
	 */
	protected Jme1BoundingVolume(BoundingVolume bounds) {
		// Protected so subclasses can bind their own volume type.
		this.bVolume = bounds;
	}
	
	/**
	 * Get a new instance of {@link Jme1BoundingVolume} setting its 
	 * {@link BoundingVolume} object.
	 * 
	 * @param bounds - {@link BoundingVolume} to set to the
	 * new {@link Jme1BoundingVolume} object.
	 * 
	 * @return The new {@link IBoundingVolume} instance.
	 */
	public static Jme1BoundingVolume fromBoundingVolume(BoundingVolume bounds) {	
		return new Jme1BoundingVolume(bounds);
	}
	
	/**
	 * Returns the {@link BoundingVolume} object binded.
	 * 
	 * @return The {@link BoundingVolume} object binded.
	 */
	public BoundingVolume getBoundingVolume() {
		return this.bVolume;
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IBoundingVolume#copy()
	 */
	public IBoundingVolume copy() {
		// clone(null) lets jME allocate a new volume of the same kind, so the copy wraps a
		// separate volume object rather than this one.
		return fromBoundingVolume(this.bVolume.clone(null));
	}

}
