package she.utils;

import she.annotation.Immutable;
import she.utils.plugins.mover.IMovable2D;

import utils.Vector3D;

/**
 * A 2D point without orientation
 */
@Immutable
public class Point2D {
	
	/**
	 * Instances are immutable, so these shared constants can be handed out freely.
	 */
	public static final Point2D ZERO = fromCoordinates(0f,0f);
	public static final Point2D ONE_X = fromCoordinates(1f,0f);
	public static final Point2D ONE_Y = fromCoordinates(0f,1f);
	
	private final float x;
	private final float y;
	
	private Point2D(final float x, final float y) {
		this.x = x;
		this.y = y;
	}
	
	public static Point2D fromCoordinates(final float x, final float y) {
		return new Point2D(x,y);
	}
	
	public static Point2D fromMovable2D(final IMovable2D movable) {
		return fromCoordinates(movable.getX(), movable.getY());
	}
	
	public static Point2D fromVector3D(final Vector3D vector) {
		return fromCoordinates(vector.getX(), vector.getY());
	}

	/**
	 * Returns the x-value.
	 * @return The x-value
	 */
	public float getX() {
		return this.x;
	}
	
	/**
	 * Returns the y-value.
	 * @return The y-value
	 */
	public float getY() {
		return this.y;
	}
	
	/**
	 * Adds another point to this point and return the result.
	 * @param addition The point that will be added.
	 * @return The result point
	 */
	public Point2D addPoint(final Point2D addition) {
		// Every operation returns a new point and leaves this one unchanged.
		return fromCoordinates(this.x + addition.x, this.y + addition.y);
	}
	
	/**
	 * Subtracts another point from this point and return the result.
	 * @param subtraction The point that will be subtracted
	 * @return The result point
	 */
	public Point2D subtractPoint(final Point2D subtraction) {
		return fromCoordinates(this.x - subtraction.x, this.y - subtraction.y);
	}
	
	/**
	 * Multiplies this point with a scalar value and returns the result.
	 * @param multiplier The scalar value
	 * @return The result point
	 */
	public Point2D multiply(final float multiplier) {
		return fromCoordinates(this.x * multiplier, this.y * multiplier);
	}
	
	/**
	 * Scales an additional point and adds it to this point and returns the result.
	 * @param addition The additional point that will be scaled and added
	 * @param scale The scalar which will be used to scale
	 * @return The result point
	 */
	public Point2D scaleAdd(final Point2D addition, final float scale) {
		final float addX = addition.getX() * scale;
		final float addY = addition.getY() * scale;
		return fromCoordinates(this.x + addX, this.y + addY);
	}
	
	/**
	 * Adds a movement on the x-axis and returns the result.
	 * @param addX The movement on the x-axis 
	 * @return The result point
	 */
	public Point2D addX(final float addX) {
		return fromCoordinates(this.x + addX, this.y);
	}
	
	/**
	 * Adds a movement on the y-axis and returns the result.
	 * @param addY The movement on the y-axis
	 * @return The result point 
	 */
	public Point2D addY(final float addY) {
		return fromCoordinates(this.x, this.y + addY);
	}
	
	/**
	 * Adds a movement on both axis and returns the result.
	 * @param addX The movement on the x-axis
	 * @param addY The movement on the y-axis
	 * @return The result point
	 */
	public Point2D addXY(final float addX, final float addY) {
		return fromCoordinates(this.x + addX, this.y + addY);
	}
	
	/**
	 * Returns the squared distance to another point  
	 * @param distantPoint The distant point
	 * @return The squared distance
	 */
	public float squareDistance(final Point2D distantPoint) {
		return this.squareDistance(distantPoint.getX(), distantPoint.getY());
	}
	
	/**
	 * Returns the squared distance to another point
	 * @param distantPointX The x-value of the distant point
	 * @param distantPointY The y-value of the distant point
	 * @return The squared distance
	 */
	public float squareDistance(final float distantPointX, final float distantPointY) {
		// Use this instead of distance when only comparing, since it skips the square root. For
		// example, from (0,0) to (3,4) it gives 25, while distance gives 5.
		return ((this.x - distantPointX) * (this.x - distantPointX)) + ((this.y - distantPointY) * (this.y - distantPointY));
	}
	
	/**
	 * Returns the distance to another point  
	 * @param distantPoint The distant point
	 * @return The distance
	 */
	public float distance(final Point2D distantPoint) {
		return this.distance(distantPoint.getX(), distantPoint.getY());
	}
	
	/**
	 * Returns the distance to another point
	 * @param distantPointX The x-value of the distant point
	 * @param distantPointY The y-value of the distant point
	 * @return The distance
	 */
	public float distance(final float distantPointX, final float distantPointY) {
		return (float) Math.sqrt(this.squareDistance(distantPointX, distantPointY));
	}
	
	/**
	 * Returns this point as 3D vector
	 * @return The 3D vector
	 */
	public Vector3D makeVector() {
		// The z-coordinate is always 0.
		return Vector3D.fromCoordinates(this.x, this.y, 0F);
	}
	
	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			// Shortcut if both references point to the same object 
			return true;
		}
		
		if (!(o instanceof Point2D)) {
			// Check if it is the same data type
			return false;
		}
		
		final Point2D point = (Point2D) o;
		// Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
		// floatToIntBits in hashCode, so equal points hash alike.
		if (Float.compare(this.x, point.x) == 0 && Float.compare(this.y, point.y) == 0) {
			// Check if it is same object but not the same reference
			return true;
		}
		
		// It is not the same object
		return false;
	}
	
	/**
	 * Caches the hash. Because the fields are final, two threads that race here compute the same
	 * value.
	 */
	private volatile int hashCode = 0;
	
	@Override
	public int hashCode() {
		int result = this.hashCode;
		
		// A hash that works out to 0 is not cached and is recomputed on each call.
		if (result == 0) {
			result = 17;
			result = 31 * result + Float.floatToIntBits(this.x);
			result = 31 * result + Float.floatToIntBits(this.y);
			
			this.hashCode = result;
		}
		
		return result;
	}
	
	@Override
	public String toString() {
		return new StringBuilder("(").append(this.x).append(", ").append(this.y).append(")").toString();
	}
}
