package sprite;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

import app.duck.scene.TextureManager;

/**
 * The <code>BaseSprite</code> class is a common superclass for all
 * sprite types.
 */
abstract public class BaseSprite {
	/** The sprite's x and y positions */
	public float posX = 0.0f, posY = 0.0f;
	
	/** The x and y offset to move the origin of the sprite */
	public float offsetX = 0.0f, offsetY = 0.0f;
	
	/** The sprite's width and height. */
	public float width = 0.0f, height = 0.0f;
	
	/** The scale of the sprite. */
	public float scale = 1.0f;
	
	/** The alpha value of the sprite. */
	public float alpha = 1.0f;
	
	/** The index of the texture applied to the sprite. */
	public int textureIndex = 0;
	
	/** The number of indices in the index buffer. */
	public int indexCount = 0;

	/** The index buffers. */
	public ByteBuffer indexBuffer = null;
	
	/** The texture coordinate buffer. */
	public ByteBuffer texCoordBuffer = null;
	
	/** The vertex buffer. */
	public ByteBuffer vertexBuffer = null;
	
	/** If the sprite's buffers are dirty. */
	public boolean dirty = true;
	
	/** Whether the sprite has a non-empty size. */
	public boolean visible = true;
	
	/** Default constructor. */
	public BaseSprite() {
		super();
	}

	/** Called to update the sprite. */
	public void update() {}
	
	/** Called to draw the sprite.
	 *  @param gl The <code>GL10</code> context with which to draw the sprite. */
	public void draw(GL10 gl, TextureManager texMan) {
		// This runs first so the buffers given to GL below hold current data.
		update();
		
		/* When the alpha value is less than one, we need to let open gl know,
		 * to blend the image with the background. */
		boolean useAlpha = false;
		if (alpha != 1.0f) {
			// Source factor GL_ONE goes with a color of alpha on all four channels, so color and
			// coverage fade together; an alpha of 0.5 halves each.
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gl.glColor4f(alpha, alpha, alpha, alpha);
			useAlpha = true;
			}
		
		/* Select the texture. */
		gl.glBindTexture(
				GL10.GL_TEXTURE_2D,
				texMan.types[textureIndex] == "PlistTexture" ? 
				texMan.plistTextureIds[texMan.sheetIndices[textureIndex]] : 
				texMan.textureIds[textureIndex]);
		
		/* Push the matrix so that the changes introduced in this sprite are
		 * localized */
		gl.glPushMatrix();
		
		/* Translate to the sprite's position, scale, then shift by the
		 * origin offset. */
		gl.glTranslatef(posX, posY, 0.0f);
		// These apply to vertices in reverse: the offset is added, then scaled, then moved to posX
		// and posY, so the offset is in unscaled sprite units.
		if (scale != 1.0f) gl.glScalef(scale, scale, scale);
		gl.glTranslatef(offsetX, offsetY, 0.0f);
		
		// have OpenGL use the given buffers
		gl.glTexCoordPointer(
				2, GL10.GL_FLOAT, 0, texCoordBuffer);
		// Stride 0 means tightly packed data: 3 floats per vertex and 2 per texture coordinate,
		// matching the 12- and 8-float arrays.
		gl.glVertexPointer(
				3, GL10.GL_FLOAT, 0, vertexBuffer);
		
		/* And draw the sprite. */
		gl.glDrawElements(GL10.GL_TRIANGLES, indexCount,
				GL10.GL_UNSIGNED_SHORT, indexBuffer);
		
		/* Restore the matrix. */
		gl.glPopMatrix();
		
		// Reset to white so later draws are not tinted.
		if (useAlpha) gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
	}
}
