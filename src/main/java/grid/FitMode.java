/*
 * Picks a sizing mode by comparing size with content: size 64 on content 128 crops (0), and 200 on
 * 128 stretches (2).
 */
package grid;

/**
 * Sprite sizing helper for ScalableSprite.
 */
public final class FitMode {

	/**
	 * -2 when there is nothing to draw; 0 crops the texture to the requested size; 2 shows the
	 * whole texture stretched to it.
	 */
	public static int computeMode(float size, int content) {
		if (size <= 0 || content <= 0) {
			return -2;
		}
		return size <= content ? 0 : 2;
	}
}
