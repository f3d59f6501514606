/*
 * Holds the screen size in one static config instance; the constructor takes height before width.
 */
package app.duck.scene;

/**
 * The screen as the 480 x 800 design sees it, upright: height is the longer side, width the
 * shorter one.
 */
public final class ScreenConfig {
	
	public static ScreenConfig config;
	
	public final int width;
	public final int height;
	
	public ScreenConfig(final int height, final int width, final boolean fullScreen) {
		this.height = height;
		this.width = width;
	}
}
