package app.texture;

/**
 * One frame's rectangle within its sheet.
 */
public final class FrameEntry {
	
	public String name;
	public SheetInfo sheet;
	public int frameX;
	public int frameY;
	public int width;
	public int height;
}
