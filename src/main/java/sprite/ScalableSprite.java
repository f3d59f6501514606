/*
 * Draws a textured quad with two separate sizes: resize sets the drawn width and height, and
 * setSize sets a target size from which FitMode.computeMode picks a fit mode per axis and sets the
 * texture coordinates. Vertex extents come from the drawn size, the target size and the mode. The
 * dirty and texCoordsDirty flags let update upload vertex and texture-coordinate data only after a
 * change. Draw skips the sprite unless it is both visible and active; a zero size or a mode of -2
 * turns it off.
 */
package sprite;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL10;

import grid.FitMode;

import app.duck.scene.TextureManager;

import app.texture.Texture;

/**
 * This sprite is a sprite that is created from a sprite image and
 * has a size that can be dynamically changed.
 */
public final class ScalableSprite extends BufferedQuad {
	public float sizeX;
	public float sizeY;
	public int modeX = 0;
	public int modeY = 0;
	public Texture texture = null;
	public boolean texCoordsDirty = true;
	public boolean active = true;
	
	/**
	 * Create a new scalable sprite from the given texture.
	 * 
	 * @param texture The texture the sprite is created from.
	 */
	public ScalableSprite(Texture texture) {
		super(texture);
		this.texture = texture;
	}
	
	@Override
	public final void update() {
		// Vertex data is uploaded first, through BufferedQuad, while dirty is set.
		super.update();
		
		/* Upload the texture coordinates when they have changed. */
		if (texCoordsDirty) { 
			texCoordView.put(texCoordData);
			((Buffer) texCoordView).position(0);
			texCoordsDirty = false;
		}
	}
	
	@Override
	public final void draw(GL10 gl, TextureManager tm) {
		if (visible && active) {
			super.draw(gl, tm);
		}
	}
	
	@Override
	public final void resize(float width, float height) {
		this.width = width;
		this.height = height;
		
		if (width == 0 || height == 0) {
			visible = false;
		} else {
			visible = true;
			// The extents divide by sizeX and sizeY and read the modes, so they are only rebuilt
			// while setSize has left the sprite active.
			if (active) {
				updateVertexX();
				updateVertexY();
				dirty = true;
			}
		}
	}
	
	public final void updateVertexX() {
		// With width 200 and sizeX 100 the ratio is 2, so mode 1 with contentWidth 64 spans 0 to
		// 128.
		final float ratioX = this.width / this.sizeX;
		
		switch (modeX) {
		case 0:
			setVertexX(0.0f, width);
			break;
		case 1:
			setVertexX(0.0f, texture.contentWidth * ratioX);
			break;
		case 2:
			setVertexX(-0.0f * ratioX, texture.contentWidth * ratioX);
			break;
		case -1:
			setVertexX(width - sizeX * ratioX, width);
			break;
		}
	}
	
	public final void updateVertexY() {
		final float ratioY = this.height / this.sizeY;
		
		switch (modeY) {
		case 0:
			// Y values are negated because the quad extends downward from its origin.
			setVertexY(0.0f, -this.height);
			break;
		case 1:
			setVertexY(0.0f, -(texture.contentHeight * ratioY));
			break;
		case 2:
			setVertexY(-(-0.0f * ratioY), -(texture.contentHeight * ratioY));
			break;
		case -1:
			setVertexY(-(this.height - sizeY * ratioY), -this.height);
			break;
		}
	}
	
	public final void setSize(float width, float height) {
		this.sizeX = width;
		this.sizeY = height;
		
		if (width == 0 || height == 0) {
			active = false;
			return;
		} else {
			active = true;
		}
		
		// The old modes are kept so an axis that stays in mode 0 skips rebuilding its vertices.
		final int oldModeX = modeX;
		final int oldModeY = modeY;
		
		modeX = FitMode.computeMode(width, texture.contentWidth);
		if (modeX == -2) {
			active = false;
			return;
		}
		
		modeY = FitMode.computeMode(height, texture.contentHeight);
		if (modeY == -2) {
			active = false;
			return;
		}
		
		// setup the texture coords for the x axis
		switch (modeX) {
		case 2:
			setTexCoordsX(
					0f, texture.scaleX);
			break;
		case 1:
			setTexCoordsX(
					0.0f,
					texture.scaleX);			
			break;
		case 0:
			// With sizeX 128, invWidth 1/64 and scaleX 0.5 the coordinates run from 0 to 1.0.
			setTexCoordsX(
					0.0f,
					sizeX * texture.invWidth * texture.scaleX);
			break;
		case -1:
			setTexCoordsX(
					0f,
					sizeX * texture.invWidth * texture.scaleX);
			break;
		}

		switch (modeY) {
		case 2:
			setTexCoordsY(
					0f, texture.scaleY);
			break;
		case 1:
			setTexCoordsY(
					0.0f, texture.scaleY);			
			break;
		case 0:
			setTexCoordsY(
					0.0f,
					sizeY * texture.invHeight * texture.scaleY);
			break;
		case -1:
			setTexCoordsY(
					0f,
					sizeY * texture.invHeight * texture.scaleY);
			break;
		}
		
		texCoordsDirty = true;
		
		// The drawn size comes from resize, so a sprite with no drawn size stays hidden.
		if (this.width == 0 || this.height == 0) { 
			visible = false;
			return;
		} else {
			visible = true;
		}
		
		if (!(modeX == oldModeX && modeX == 0)) {
			updateVertexX();
		}
		
		if (!(modeY == oldModeY && modeY == 0)) {
			updateVertexY();
		}
		
		dirty = true;
	}
}
