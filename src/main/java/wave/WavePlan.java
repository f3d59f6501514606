/*
 * Builds a level's wave sizes once and tracks which wave comes next.
 */
package wave;

/**
 * A level's wave plan. sizes[i] is wave i's duck count: a positive count flies in at once, a
 * negative one is a staggered wave of that many ducks on one route. wave is the next wave to
 * spawn; GameScene advances it, and the plan is done once wave reaches sizes.length.
 */
public final class WavePlan {

	public int wave;
	public final int[] sizes;

	/** Waves grow by one duck each, and by one more every four levels, up to 8; odd waves stagger. */
	public WavePlan(final int level, final int count) {
		this.sizes = new int[count];
		for (int i = 0; i < count; ++i) {
			// Example: level 5 gives 3, -4, 5, -6 for four waves, and level 20 gives 7, -8, 8,
			// where the cap stops growth at 8.
			final int size = Math.min(2 + i + level / 4, 8);
			this.sizes[i] = (i % 2 == 1) ? -size : size;
		}
	}

	/** The next wave's size; it changes nothing. */
	public int nextSize() {
		// Call only while wave < sizes.length; otherwise the index is out of bounds.
		return this.sizes[this.wave];
	}
}
