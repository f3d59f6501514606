package app.texture;

/**
 * One frame's rectangle within its sheet; PlistTexture reads sourceWidth and sourceScale as width
 * and height.
 */
public final class FrameEntry {
	
	public String name;
	public SheetInfo sheet;
	public int frameX;
	public int frameY;
	public int sourceWidth;
	public int sourceScale;
}
