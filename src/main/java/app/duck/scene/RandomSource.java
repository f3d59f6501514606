/*
 * Static helpers over one shared Random.
 */
package app.duck.scene;

import java.util.Random;

/**
 * The game's random numbers.
 */
public final class RandomSource {

	private static final Random random = new Random();

	/** A number from 0 to n - 1. */
	public static int nextInt(int n) {
		return random.nextInt(n);
	}

	/** A number from min to max - 1. */
	public static int nextInt(int min, int max) {
		// max must exceed min: nextInt(3, 7) gives 3 to 6, and equal bounds throw.
		return min + random.nextInt(max - min);
	}

	/** A number from min up to max. */
	public static float nextFloat(float min, float max) {
		// max itself never comes back, since nextFloat stays below 1.
		return min + random.nextFloat() * (max - min);
	}
}
