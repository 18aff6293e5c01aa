package utils;

import com.jme.renderer.ColorRGBA;

import exception.FenbeVoException;

/**
 * A class for a float RGBA color. All the colors (r, g, b and a) must be
 * normalized within the range of zero and one.
 *
 */
public class Color4f
{
	/**********************************
	 * Useful Direct-Access Colors
	 **********************************/
	/** White - R:1 G:1 B:1 A:1 */
	public static final Color4f WHITE = fromColors(1, 1, 1, 1);
	/** Black - R:0 G:0 B:0 A:1*/
	public static final Color4f BLACK = fromColors(0, 0, 0, 1);
	/** Red - R:1 G:0 B:0 A:1*/
	public static final Color4f RED = fromColors(1, 0, 0, 1);
	/** Green - R:0 G:1 B:0 A:1*/
	public static final Color4f GREEN = fromColors(0, 1, 0, 1);
	/** Blue - R:0 G:0 B:1 A:1*/
	public static final Color4f BLUE = fromColors(0, 0, 1, 1);
	/** Yellow - R:1 G:1 B:0 A:1*/
	public static final Color4f YELLOW = fromColors(1, 1, 0, 1);
	/** Cyan - R:0 G:1 B:1 A:1*/
	public static final Color4f CYAN = fromColors(0, 1, 1, 1);
	/** Magenta - R:1 G:0 B:1 A:1*/
	public static final Color4f MAGENTA = fromColors(1, 0, 1, 1);
	/** The transparent black color - R:0 G:0 B:0 A:0*/
	public static final Color4f TRANSPARENT_BLACK = fromColors(0, 0, 0, 0);
	/** The transparent white color - R:1 G:1 B:1 A:0*/
	public static final Color4f TRANSPARENT_WHITE = fromColors(1, 1, 1, 0);

	private final float r;
	private final float g;
	private final float b;
	private final float a;

	/**
	 * Constructs a color based on the given normalized colors.
	 * @param r	Red, as a part of RGBA, must be within the range of [0 - 1].
	 * @param g Green, as a part of RGBA, must be within the range of [0 - 1].
	 * @param b Blue, as a part of RGBA, must be within the range of [0 - 1].
	 * @param a Alpha, as a part of RGBA, must be within the range of [0 - 1].
	 */
	private Color4f(final float r, final float g, final float b, final float a)
	{
		// Validation runs before any field is set, so no instance ever holds a component outside
		// [0, 1].
		checkColors(r, g, b, a);

		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
	
	/**
	 * Constructs a color based on the given normalized colors.
	 * @param r	Red, as a part of RGBA, must be within the range of [0 - 1].
	 * @param g Green, as a part of RGBA, must be within the range of [0 - 1].
	 * @param b Blue, as a part of RGBA, must be within the range of [0 - 1].
	 * @param a Alpha, as a part of RGBA, must be within the range of [0 - 1].
	 */
	public static Color4f fromColors(final float r, final float g, final float b, final float a)
	{
		return new Color4f(r, g, b, a);
	}

	/**
	 * Constructs a color based on the given normalized RGB colors. Alpha is
	 * set to '1f'.
	 * @param r	Red, as a part of RGBA, must be within the range of [0 - 1].
	 * @param g Green, as a part of RGBA, must be within the range of [0 - 1].
	 * @param b Blue, as a part of RGBA, must be within the range of [0 - 1].
	 */
	public static Color4f fromColors(final float r, final float g, final float b)
	{
		return fromColors(r, g, b, 1.0f);
	}

	/** Constructs a color from the engine's color; its parts must be within the range of [0 - 1]. */
	public static Color4f fromColorRGBA(final ColorRGBA color)
	{
		return fromColors(color.r, color.g, color.b, color.a);
	}

	/** Returns this color as a new engine color. */
	public ColorRGBA toColorRGBA()
	{
		return new ColorRGBA(r, g, b, a);
	}

	/** The interpolation of two colors based on the changeAmnt alpha. */
	public static Color4f interpolation(Color4f beginColor, Color4f finalColor, float changeAmnt)
	{
		// Linear blend where 0 gives beginColor and 1 gives finalColor. From BLACK to WHITE at
		// 0.25, each RGB part is 0.25 and alpha stays 1. A changeAmnt outside [0, 1] can push
		// parts out of range, and then fromColors throws.
		final float r = (1-changeAmnt) * beginColor.r + changeAmnt * finalColor.r;
		final float g = (1-changeAmnt) * beginColor.g + changeAmnt * finalColor.g;
		final float b = (1-changeAmnt) * beginColor.b + changeAmnt * finalColor.b;
		final float a = (1-changeAmnt) * beginColor.a + changeAmnt * finalColor.a;
		
		final Color4f color = fromColors(r, g, b, a);
		
		return color;
	}

	private void checkColors(final float r, final float g, final float b, final float a)
	{
		if(r < 0 || r > 1 || g < 0 || g > 1 || b < 0 || b > 1 || a < 0 || a > 1)
			throw new FenbeVoException("Given colors are out of range. Each part must be within the range of [0..1]. "
					+ "Given colors: " + "r = " + r + ", g = " + g + ", b = " + b + ", a = " + a);
	}

	/** Changes the red part of this color to a given value and returns a new color. */
	public Color4f changeRed(final float r)
	{
		// Goes through the constructor, so the new value is range-checked and this color is left
		// unchanged.
		return new Color4f(r, g, b, a);
	}

	/** Changes the green part of this color to a given value and returns a new color. */
	public Color4f changeGreen(final float g)
	{
		return new Color4f(r, g, b, a);
	}

	/** Changes the blue part of this color to a given value and returns a new color. */
	public Color4f changeBlue(final float b)
	{
		return new Color4f(r, g, b, a);
	}

	/** Changes the alpha part of this color to a given value and returns a new color. */
	public Color4f changeAlpha(final float a)
	{
		return new Color4f(r, g, b, a);
	}

	/** Gets the red of this color. */
	public float getRed()
	{
		return r;
	}

	/** Gets the green of this color. */
	public float getGreen()
	{
		return g;
	}

	/** Gets the blue of this color. */
	public float getBlue()
	{
		return b;
	}

	/** Gets the alpha of this color. */
	public float getAlpha()
	{
		return a;
	}
	
	/**
	 * Returns this instance itself; every component is final, so sharing it cannot expose a
	 * change.
	 */
	public Color4f copy()
	{
		return this;
	}

	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof Color4f))
			return false;
		if(this == o)
			return true;

		final Color4f comp = (Color4f) o;
		// Float.compare treats -0.0 and 0.0 as different and NaN as equal to itself, which matches
		// the floatToIntBits values hashCode uses.
		if( Float.compare(this.r, comp.r) != 0) return false;
		if( Float.compare(this.g, comp.g) != 0) return false;
		if( Float.compare(this.b, comp.b) != 0) return false;
		if( Float.compare(this.a, comp.a) != 0) return false;

		return true;
	}

	/**
	 * Zero means the hash has not been computed yet, so a color whose hash works out to 0 is
	 * recomputed on every call.
	 */
	private volatile int hashCode = 0;

	@Override
	public int hashCode()
	{
		// Prime-based hash over the float bits of r, g, b and a, cached after the first computation.

		int result = hashCode;
		// Racing threads may both compute the hash, but they store the same value, so the
		// unsynchronized write gives the same result.
		if(result == 0)
		{
			result = 17;
			result += 37 * result + Float.floatToIntBits(this.r);
			result += 37 * result + Float.floatToIntBits(this.g);
			result += 37 * result + Float.floatToIntBits(this.b);
			result += 37 * result + Float.floatToIntBits(this.a);

			hashCode = result;
		}

		return result;
	}

	@Override
	public String toString()
	{
		return "Color4f(" + r + ", " + g + ", " + b + ", " + a + ")";
	}
}
