package fenbeVo.jme.jme1;

import fenbeVo.ICatmullRomCurve;

/**
 * {@link CatmullRomCurve} binding.
 * 
 * @see CatmullRomCurve
 * @see ICatmullRomCurve
 * 
 */
public class Jme1CatmullRomCurve extends Jme1Curve implements ICatmullRomCurve {
	
	/** {@link CatmullRomCurve} object binded. */
	private final CatmullRomCurve curve;
	
	/**
	 * Constructor.
	 * 
	 * @param curve
	 *            - The {@link CatmullRomCurve} instance to bind.
	 */
	private Jme1CatmullRomCurve(CatmullRomCurve curve) {
		// The same curve is kept twice: the superclass field serves the ICurve calls, and this
		// field keeps the CatmullRomCurve type.
		super(curve);
		this.curve = curve;
	}
	
	/**
	 * Returns new {@link Jme1CatmullRomCurve} instance binding specified
	 * {@link CatmullRomCurve} object.
	 * 
	 * @param curve
	 *            - The {@link CatmullRomCurve} object to bind.
	 * @return New {@link Jme1CatmullRomCurve} instance binding specified
	 *         {@link CatmullRomCurve} object.
	 */
	public static Jme1CatmullRomCurve fromCatmullRomCurve(CatmullRomCurve curve) {
		return new Jme1CatmullRomCurve(curve);
	}
}
