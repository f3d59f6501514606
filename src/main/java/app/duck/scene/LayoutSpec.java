/*
 * Holds a requested view size; both constructors place the view at the screen's near edges.
 */
package app.duck.scene;

/**
 * A view's size and place on the screen. left and top are pixel margins, or -1 (centre), -2 (far
 * edge), -3 (near edge).
 */
public final class LayoutSpec {
	
	public int width;
	public int height;
	public int left;
	public int top;
	
	public LayoutSpec(final ScreenConfig config, final int width, final int height) {
		this.width = width;
		this.height = height;
		this.left = -3;
		this.top = -3;
	}
	
	// the view takes the asked size, from the screen's near edges
	public LayoutSpec(final ScreenConfig config, final LayoutSpec spec) {
		// Only the size is copied; the other spec's left and top are not.
		this(config, spec.width, spec.height);
	}
}
