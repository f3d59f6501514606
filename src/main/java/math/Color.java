/*
 * A mutable RGBA colour kept as four floats.
 */
package math;

/** A colour with components from 0 to 1. */
public final class Color {
    /** What the 3D pass sets as clear colour: the transparent black the view starts with. */
    public static final Color BACKGROUND = new Color(0, 0, 0, 0);

    public float red, green, blue, alpha;

    public Color(float red, float green, float blue, float alpha) {
        // Stores the components as given; nothing here clamps them to 0..1.
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}
