/*
 * Wraps a jME BoundingVolume as IBoundingVolume. The protected constructor lets subclasses extend
 * the wrapper, and copy returns a separate wrapper around a clone.
 */
package fenbeVo.jme.jme2;

import com.jme.bounding.BoundingVolume;

import fenbeVo.IBoundingVolume;

public class Jme2BoundingVolume implements IBoundingVolume {

    private final BoundingVolume bVolume;
    
    protected Jme2BoundingVolume(final BoundingVolume bVolume) {
        this.bVolume = bVolume;
    }
    
    public static Jme2BoundingVolume fromBoundingVolume(final BoundingVolume bVolume) {
        return new Jme2BoundingVolume(bVolume);
    }
    
    public BoundingVolume getBoundingVolume() {
        return this.bVolume;
    }

    @Override
    public IBoundingVolume copy() {
        // Passing null as the store lets the engine allocate a new volume of the same kind, so the
        // copy shares no state with this one.
        return Jme2BoundingVolume.fromBoundingVolume( this.bVolume.clone(null) );
    }
    
    
    
}
