package utils;

/**
 * A mutable vector of three floats, made through the static factories. Each factory returns a
 * new instance; the *Local methods change this vector and return it. Equality is identity: vectors
 * are changed in place while they sit in hash sets.
 */
public class Vector3D
{
	private float x;
	private float y;
	private float z;

	private Vector3D(final float x, final float y, final float z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static Vector3D fromCoordinates(final float x, final float y, final float z)
	{
		return new Vector3D(x, y, z);
	}

	/** (0, 0, 0) */
	public static Vector3D zero()
	{
		return new Vector3D(0, 0, 0);
	}

	/** (0, 1, 0) */
	public static Vector3D unitY()
	{
		return new Vector3D(0, 1, 0);
	}

	/** (0, 0, 1) */
	public static Vector3D unitZ()
	{
		return new Vector3D(0, 0, 1);
	}

	/** (1, 1, 1) */
	public static Vector3D unitXYZ()
	{
		return unit(1);
	}

	/** (s, s, s) */
	public static Vector3D unit(final float s)
	{
		return new Vector3D(s, s, s);
	}

	/** A new vector a + (b - a) * changeAmnt: a at 0, b at 1. */
	public static Vector3D interpolation(final Vector3D a, final Vector3D b, final float changeAmnt)
	{
		return new Vector3D(a.x + (b.x - a.x) * changeAmnt, a.y + (b.y - a.y) * changeAmnt, a.z + (b.z - a.z) * changeAmnt);
	}

	public static float distance(final Vector3D a, final Vector3D b)
	{
		return b.copy().subtractLocal(a).length();
	}

	/** The cross product a x b. */
	public static Vector3D vectorProduct(final Vector3D a, final Vector3D b)
	{
		return new Vector3D(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	public float getZ()
	{
		return z;
	}

	public void setX(final float x)
	{
		this.x = x;
	}

	public void setY(final float y)
	{
		this.y = y;
	}

	public void setZ(final float z)
	{
		this.z = z;
	}

	public void addX(final float dx)
	{
		x += dx;
	}

	public void addY(final float dy)
	{
		y += dy;
	}

	public void subtractX(final float dx)
	{
		x -= dx;
	}

	public void subtractY(final float dy)
	{
		y -= dy;
	}

	public Vector3D copy()
	{
		return new Vector3D(x, y, z);
	}

	public Vector3D addLocal(final Vector3D v)
	{
		x += v.x;
		y += v.y;
		z += v.z;
		return this;
	}

	public Vector3D subtractLocal(final Vector3D v)
	{
		x -= v.x;
		y -= v.y;
		z -= v.z;
		return this;
	}

	/** Component-wise product. */
	public Vector3D multLocal(final Vector3D v)
	{
		x *= v.x;
		y *= v.y;
		z *= v.z;
		return this;
	}

	public Vector3D multLocal(final float s)
	{
		x *= s;
		y *= s;
		z *= s;
		return this;
	}

	public float length()
	{
		return (float) Math.sqrt(x * x + y * y + z * z);
	}
}
