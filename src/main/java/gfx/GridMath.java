package gfx;

import app.duck.scene.TextureManager;

/**
 * The 2D layer's cache of GL state, and the texture preparation done at the start of each frame.
 */
public final class GridMath {

	/** The texture bound last, or -1 when unknown. */
	public static int boundTextureId = -1;

	public static boolean blendEnabled;
	public static boolean depthTestEnabled;
	public static boolean textureEnabled;
	public static boolean cullFaceEnabled;
	public static boolean vertexArrayEnabled;
	public static boolean texCoordArrayEnabled;
	public static boolean colorArrayEnabled;
	public static boolean normalArrayEnabled;

	/** Uploads the sheets and images once a surface has given them new texture names. */
	public static void prepareFrame(TextureManager textures) {
		if (!textures.game.isReady()) {
			textures.game.prepare();
		}
	}
}
