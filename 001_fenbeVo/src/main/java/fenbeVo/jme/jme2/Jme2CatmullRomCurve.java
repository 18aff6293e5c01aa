/*
 * Catmull-Rom form of Jme2Curve. It passes the engine curve to the base class, which handles
 * getPoint, and also keeps the curve in its own typed field.
 */
package fenbeVo.jme.jme2;

import fenbeVo.ICatmullRomCurve;

public class Jme2CatmullRomCurve extends Jme2Curve implements ICatmullRomCurve {

    private final CatmullRomCurve curve;
    
    private Jme2CatmullRomCurve(CatmullRomCurve curve) {
        super(curve);
        this.curve = curve;
    }
    
    public static Jme2CatmullRomCurve fromCatmullRomCurve( CatmullRomCurve curve) {
        return new Jme2CatmullRomCurve(curve);
    }
    
}
