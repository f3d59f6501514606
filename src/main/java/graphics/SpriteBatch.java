/*
 * Wraps the GL10 handle for screen-space sprite drawing; gl must be set before any call.
 */
package graphics;

import javax.microedition.khronos.opengles.GL10;

import app.duck.scene.GameScene;

import sprite.BaseSprite;

/**
 * Draws the 2D layer in screen units: x to the right, y down from the top of the view, which GL
 * sees as -y.
 */
public final class SpriteBatch {

	/** The GL10 of the GL thread, set when the surface is created. */
	public GL10 gl;

	/** Sets the viewport and the 2D projection for a view of the given size. */
	public void setViewport(int width, int height) {
		gl.glViewport(0, 0, width, height);
		translate(width, height);
	}

	/** Loads the 2D projection for a view of the given size again, after the 3D pass. */
	public void translate(float width, float height) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Visible y runs from -height at the bottom to 0 at the top: with a height of 800, a y of
		// 100 becomes -100, an eighth of the way down.
		gl.glOrthof(0.0f, width, -height, 0.0f, -1.0f, 1.0f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	/** Draws a sprite with its origin at (x, y) on the screen. */
	public void draw(BaseSprite sprite, float x, float y) {
		sprite.posX = x;
		// Overwrites the sprite's position, so its previous posX and posY are lost.
		sprite.posY = -y;
		sprite.draw(gl, GameScene.instance.resources);
	}
}
