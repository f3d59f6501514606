/*
 * Builds a texture from one named frame in PlistParser.instance. Content size is the frame's size.
 * Scale and offset are the frame's right/bottom and left/top edges as fractions of the sheet size.
 */
package app.texture;

public final class PlistTexture extends Texture {
	
	public final int sheetIndex;
	
	public PlistTexture( String path ) {
		final FrameEntry frame = (FrameEntry)PlistParser.instance.frames.get(path);
		if (frame == null) {
			System.err.println("get " + path + " is null");
		}
		SheetInfo sheetInfo = frame.sheet;
		this.contentWidth = frame.width;
		this.contentHeight = frame.height;
		this.sourceWidth = sheetInfo.width;
		this.sourceHeight = sheetInfo.height;
		// A frame at x 100, 50 wide, on a 400-wide sheet gives scaleX (100 + 50) / 400 = 0.375 and
		// offsetX 100 / 400 = 0.25.
		this.scaleX = ( frame.frameX + contentWidth ) / ( float ) sourceWidth;
		this.scaleY = ( frame.frameY + contentHeight ) / ( float ) sourceHeight;
		this.invWidth = 1f / contentWidth;
		this.invHeight = 1f / contentHeight;
		this.offsetX = frame.frameX / ( float ) sourceWidth;
		this.offsetY = frame.frameY / ( float ) sourceHeight;
		this.sheetIndex = sheetInfo.index;
	}
	
	@Override
	public final int getType () {
		// Reports the index of the sheet the frame came from.
		return sheetIndex;
	}
	
	@Override
	public final String getTypeName() {
		return "PlistTexture";
	}
	
	public PlistTexture( String path, int variant ) {
		this( path );
		this.frameRows = 1;
		// Runs the path setup first, then overrides the Texture defaults for frameRows and
		// frameColumns.
		this.frameColumns = 10;
	}
}
