/*
 * Base texture description held in public fields: content and source sizes, scale and offset as
 * fractions of the source, and inverse content sizes. Subclasses and constructors set these
 * fields, and getType returns -1 unless a subclass overrides it.
 */
package app.texture;

public class Texture {
	
	public float scaleX = 0f, scaleY = 0f;
	public float offsetX = 0f, offsetY = 0f;
	public String name = null;
	public int contentWidth = 0, contentHeight = 0;
	public int sourceWidth = 0, sourceHeight = 0;
	public int index = 0;
	public int frameRows = 1, frameColumns = 1;
	
	public byte[] texCoordBytes = null;
	public float invWidth = 1.0F, invHeight = 1.0F;
	
	public int getType () {
		return -1;
	}
	
	public String getTypeName() {
		return "Texture";
	}
	
	public Texture() {}
	
	/**
	 * Content is always the fixed 800 by 480 canvas, and scale is canvas over image size; a
	 * 1024-wide image gives scaleX 800 / 1024 = 0.78125, and a zero width gives Infinity.
	 */
	public Texture( int width, int height, String filename ) {
		contentWidth = CANVAS_WIDTH;
		contentHeight = CANVAS_HEIGHT;
		sourceWidth = width;
		sourceHeight = height;
		scaleX = CANVAS_WIDTH / ( float ) sourceWidth;
		scaleY = CANVAS_HEIGHT / ( float ) sourceHeight;
		invWidth = 1f / CANVAS_WIDTH;
		invHeight = 1f / CANVAS_HEIGHT;
		offsetX = 0f;
		offsetY = 0f;
		name = filename;
	}
	
	/**
	 * The canvas the 2D layer is laid out on.
	 */
	public static final int CANVAS_WIDTH = 800, CANVAS_HEIGHT = 480;
}
