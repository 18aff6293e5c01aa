/*
 * Static helpers that pick the smallest or largest of three or four ints and build quaternions
 * about the Z axis through the FenbeVo factory.
 */
package she.utils;

import fenbeVo.FenbeVo;
import fenbeVo.IQuaternion;

import utils.Vector3D;

public class MathUtils {
	
	private MathUtils() {
		// Empty
	}
	
	/**
	 * Keeps the smaller of a and b, then compares it with c; min(3, 5, 1) sees 3 < 5 and returns
	 * Math.min(3, 1) = 1.
	 */
	public static int min(final int a, final int b, final int c) {
		if (a < b) {
			return Math.min(a,c);
		} else {
			return Math.min(b,c);
		}
	}
	
	/**
	 * Passes the smaller of a and b, with c and d, to the three-argument min.
	 */
	public static int min(final int a, final int b, final int c, final int d) {
		if (a < b) {
			return min(a,c,d);
		} else {
			return min(b,c,d);
		}
	}
	
	public static int max(final int a, final int b, final int c) {
		if (a < b) {
			return Math.max(b, c);
		} else {
			return Math.max(a,c);
		}
	}
	
	/**
	 * max(1, 4, 2, 7) sees 1 < 4 and returns max(4, 2, 7) = 7.
	 */
	public static int max(final int a, final int b, final int c, final int d) {
		if (a < b) {
			return max(b,c,d);
		} else {
			return max(a,c,d);
		}
	}
	
    private static IQuaternion createQuaternion(final float angle, final Vector3D axis) {
    	return FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(angle, Vector3D.unitZ());
	}
    
    public static IQuaternion createQuaternionZ0() {
    	return createQuaternion(0f, Vector3D.unitZ());
    }
    
    public static IQuaternion createQuaternionZ90() {
    	return createQuaternion(1.5707964f, Vector3D.unitZ());
    }
    
    public static IQuaternion createQuaternionZ180() {
    	return createQuaternion(3.1415927f, Vector3D.unitZ());
    }
    
    public static IQuaternion createQuaternionZ270() {
    	return createQuaternion(4.712389f, Vector3D.unitZ());
	}
}
