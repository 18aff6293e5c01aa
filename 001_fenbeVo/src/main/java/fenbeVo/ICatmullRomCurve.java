/*
 * Marks the curve type the factory builds from named control points.
 */
package fenbeVo;

public interface ICatmullRomCurve extends ICurve {
}
