/*
 * Converts the engine's 1-based enum values to 0-based ordinals.
 */
package util;

/** Helpers for the engine's 1-based enum values. */
public final class MathUtil {
    /** The 0-based ordinal of a 1-based enum value. */
    public static int ordinal(int value) {
        // Example: 1 gives 0.
        return value - 1;
    }
}
