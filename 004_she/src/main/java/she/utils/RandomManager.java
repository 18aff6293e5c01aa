package she.utils;

import java.util.Random;

public class RandomManager {
	
	private RandomManager() {
		// Empty
	}
	
	/**
	 * The default Random object used for random values
	 */
	public static Random random = new Random( System.currentTimeMillis() );
	
	/**
	 * Provides a random int value in a range (ends inclusive)
	 * @param min The lower end of the range
	 * @param max The upper end of the range
	 * @return The random value
	 */
	public static int getRandomFromRangeInt(int min, int max) {
		// max must be at least min, or nextInt throws IllegalArgumentException. For example, min=1
		// and max=6 gives nextInt(6) in 0..5, then adds 1 for 1..6.
		return random.nextInt((max - min) + 1) + min;
	}
	
	/**
	 * Provides a random float value in a range (lower end inclusive, upper end exclusive)
	 * @param min The lower end of the range
	 * @param max The upper end of the range
	 * @return The random value
	 */
	public static float getRandomFromRangeFloat(float min, float max)	{
		float rHit = random.nextFloat();
		// nextFloat lies in [0,1). If max is less than min, the result lies in (max, min] instead.
		float magnitude = ( max - min ) * rHit;
		
		return magnitude + min;
	}
}
