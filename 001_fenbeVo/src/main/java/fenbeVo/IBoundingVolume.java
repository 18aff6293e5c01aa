/*
 * A bounding volume, box or sphere from the factory, that can copy itself.
 */
package fenbeVo;

public interface IBoundingVolume {
    IBoundingVolume copy();
}
