package she.jME;

import utils.Vector3D;

/**
 * A collection of procedures that work on Vectors3D
 * 
 */

public final class VectorUtils {

	/**
	 * Static helpers only; the class is never instantiated.
	 */
	private VectorUtils() {
	}

	/**
	 * Rotates the point around another point by given angle.
	 * 
	 * @param what
	 *            Vector defining the point to be rotated
	 * @param radians
	 *            angle in radians by how much should we rotate
	 * @param center
	 *            vector defining the point
	 * @return rotated point by given angle
	 */
	public static Vector3D rotatePointAroundPoint(Vector3D what, float radians,
			Vector3D center) {
		//translacja o minus center
		Vector3D vector = what.copy().subtractLocal(center);
		// Rotation is in the XY plane. The result's Z is center's Z, and any Z offset of what from
		// center is folded into the radius by length(). Example: what (2,0,0), center (1,0,0) and
		// pi/2 radians give (1,1,0).
		float alfa = (float) Math.atan2(vector.getY(), vector.getX());
		Vector3D result = Vector3D.fromCoordinates((float) Math.cos(alfa + radians), (float) Math.sin(alfa + radians),
				0f);
		result.multLocal(vector.length());
		//translacja o center
		return result.addLocal(center);

	}

	/**
	 * Rotates the point around another point by given angle.
	 * 
	 * @param what
	 *            Vector defining the point to be rotated
	 * @param degrees
	 *            angle in degrees by how much should we rotate
	 * @param center
	 *            vector defining the point
	 * @return rotated point by given angle
	 */
	public static Vector3D rotatePointAroundPointInDegrees(Vector3D what,
			float degrees, Vector3D center) {
		// 0.017453292 is pi/180, so 90 degrees becomes about 1.5708 radians.
		return rotatePointAroundPoint(what, 0.017453292f * degrees, center);
	}

	/**
	 * Rotates a vector by given angle radians.
	 * 
	 * @param vector
	 *            to rotate
	 * @param radians
	 *            by how much we rotate vector
	 * @return rotated vector
	 */
	public static Vector3D rotateVector(Vector3D vector, float radians) {
		// Rotating about the origin raises the vector's atan2 angle by radians and keeps its
		// length.
		return rotatePointAroundPoint(vector, radians, Vector3D.zero());
	}

	/**
	 * Rotates a vector by given angle in degrees.
	 * 
	 * @param vector
	 *            to rotate
	 * @param degrees
	 *            by how much we rotate vector
	 * @return rotated vector
	 */
	public static Vector3D rotateVectorInDegrees(Vector3D vector,
			float degrees) {
		return rotateVector(vector, degrees * 0.017453292f);
	}

	/**
	 * Counts the scalar product of two vectors.
	 * 
	 * @param first
	 * @param second
	 * @return float - scalar product (cartesian)
	 */
	public static float getScalarProduct(Vector3D first, Vector3D second) {
		return first.getX() * second.getX() + first.getY() * second.getY()
				+ first.getZ() * second.getZ();
	}

	/**
	 * Counts vector product of two vectors
	 * 
	 * @param first
	 * @param second
	 * @return {@link Vector3D}
	 */
	public static Vector3D getVectorProduct(Vector3D first, Vector3D second) {
		return Vector3D.vectorProduct(first, second);
	}

	/**
	 * @param axis
	 *            any non zero vector
	 * @param point
	 *            some Vector3D
	 * @return true, if point is laying on the left half plane (angle negative)
	 *         or false otherwise
	 */
	public static boolean isInLeftHalfPlane(Vector3D axis, Vector3D point) {
		// Z of the vector product is axis.x*point.y - axis.y*point.x. Axis (1,0,0) and point
		// (0,1,0) give 1, so this returns true. Collinear vectors give 0 and return false.
		if (getVectorProduct(axis, point).getZ() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Counts the angle between two vectors
	 * 
	 * @param first
	 * @param second
	 * @return float angle between two Vectors3D in ranges 0 pi
	 */
	public static float getAngleBetweenVectors(Vector3D first, Vector3D second) {
		float scalarProduct = getScalarProduct(first, second);
		// A zero-length vector makes the divider 0, so the result is NaN. Float rounding can also
		// push the ratio just past ±1, where Math.acos returns NaN.
		float divider = first.length() * second.length();
		return (float) Math.acos(scalarProduct / divider);
	}

	/**
	 * Counts the angle between two vectors
	 * 
	 * @param first
	 * @param second
	 * @return float angle between two Vectors3D in ranges 0 180 degrees
	 */
	public static float getAngleBetweenVectorsInDegrees(Vector3D first,
			Vector3D second) {
		// 57.295776 is 180/pi.
		return 57.295776f * getAngleBetweenVectors(first, second);
	}

	/**
	 * Counts an angle between two vectors (first vector is axis for a second)
	 * 
	 * @param first
	 *            counting axis
	 * @param second
	 *            counting object
	 * @return float angle between two Vectors3D in ranges -pi pi
	 */
	public static float getFullAngleBetweenVectors(Vector3D first,
			Vector3D second) {
		float angle = getAngleBetweenVectors(first, second);
		if (isInLeftHalfPlane(first, second)) {
			// The result is negative when the product's Z is positive. Collinear opposite vectors
			// keep +pi.
			angle *= (-1);
		}
		return angle;
	}

	/**
	 * Counts an angle between two vectors (first vector is axis for a second)
	 * 
	 * @param first
	 *            counting axis
	 * @param second
	 *            counting object
	 * @return float angle between two Vectors3D in degrees
	 */
	public static float getFullAngleBetweenVectorsInDeggrees(Vector3D first,
			Vector3D second) {
		return 57.295776f * getFullAngleBetweenVectors(first, second);
	}

	/**
	 * calculates projection of vector to arbitrary coordination system defined
	 * by xCoord vector using projection algorithm
	 * 
	 * @param xCoord
	 * @param projectingVector
	 * @return array of vectors of length allways lesser or equal to the length
	 *         of projecting vector it contains the projection on x axis in
	 *         array[0] and projection on y axis in array[1]
	 */
	public static Vector3D[] getProjectionOfVectorInArbitraryCoordinations(
			Vector3D xCoord, Vector3D projectingVector) {
		// This becomes the signed atan2-style angle of xCoord from +X. (0,1,0) gives +pi/2 and
		// (0,-1,0) gives -pi/2. The sign is the opposite of getFullAngleBetweenVectors.
		float xCoordAngleRadians = getAngleBetweenVectors(xCoord,
				Vector3D.fromCoordinates(1, 0, 0));
		if (!isInLeftHalfPlane(
				Vector3D.fromCoordinates(1, 0, 0), xCoord)) {
			xCoordAngleRadians *= (-1);
		}
		// Rotating back by that angle lines xCoord up with +X, so X and Y become coordinates in
		// the xCoord frame.
		Vector3D projectingVectorInActualCoordinates = VectorUtils
				.rotateVector(projectingVector, -xCoordAngleRadians);
		Vector3D x = Vector3D.fromCoordinates(projectingVectorInActualCoordinates.getX(),
				0, 0);
		Vector3D y = Vector3D.fromCoordinates(0, projectingVectorInActualCoordinates.getY(),
				0);
		Vector3D[] result = new Vector3D[2];
		// Rotate both components back to world orientation. For xCoord (0,1,0) and
		// projectingVector (1,1,0), the frame coordinates are (1,-1), giving about (0,1,0) and
		// (1,0,0).
		result[0] = VectorUtils.rotateVector(x, xCoordAngleRadians);
		result[1] = VectorUtils.rotateVector(y, xCoordAngleRadians);
		return result;
	}

}
