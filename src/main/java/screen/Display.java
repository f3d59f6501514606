/*
 * Holds the GL view's pixel size in two public, mutable fields.
 */
package screen;

/** The size of the GL view in pixels. */
public final class Display {
    public int width;
    public int height;

    public Display(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
