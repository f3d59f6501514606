/*
 * Static flags mirroring GL state for the 2D layer, plus an empty per-frame hook.
 */
package gfx;

import app.duck.scene.TextureManager;

/**
 * The 2D layer's cache of GL state, and the hook DuckRenderer calls at the start of each frame.
 */
public final class SpriteGlState {

	/** The texture bound last, or -1 when unknown. */
	public static int boundTextureId = -1;

	/**
	 * All of these start false at class load, and boundTextureId starts at -1, so nothing counts
	 * as enabled or bound until it is set.
	 */
	public static boolean blendEnabled;
	public static boolean depthTestEnabled;
	public static boolean textureEnabled;
	public static boolean cullFaceEnabled;
	public static boolean vertexArrayEnabled;
	public static boolean texCoordArrayEnabled;
	public static boolean colorArrayEnabled;
	public static boolean normalArrayEnabled;

	/**
	 * Does nothing; the sheets and images are uploaded by the scene's prepare, which onDrawFrame
	 * calls later in the same frame when the scene is not ready.
	 */
	public static void prepareFrame(TextureManager textures) {
	}
}
