/*
 * Places a HUD button from its id and turns a click into a pause or the start of a reload.
 */
package app.duck.scene;

import android.graphics.RectF;

import app.texture.Texture;

import sprite.BufferedQuad;

/**
 * One of the two HUD buttons of play: id 0 pauses (top right corner), id 1 reloads (bottom left
 * corner). The place comes from the id; the 800 x 480 canvas is the frame.
 */
public final class HudButton extends Button {
	
	public final GameScene scene;
	public final int id;
	
	public HudButton(final GameScene scene, final BufferedQuad up, final BufferedQuad down, final RectF touchRect, final int id) {
		// Example: a 64 by 64 up quad puts pause at (672, 0) and reload at (10, 406).
		super(up, down, (id == 0) ? (Texture.CANVAS_WIDTH - up.width * 2.0f) : 10.0f, (id == 0) ? 0.0f : (Texture.CANVAS_HEIGHT - up.height - 10.0f), touchRect);
		this.scene = scene;
		this.id = id;
	}
	
	@Override
	public void onClick() {
		if (this.id == 0) {
			this.scene.pause();
		}
		else if (this.scene.reloadStart < 0L) {
			this.scene.reloadStart = this.scene.now();
		}
	}
}
