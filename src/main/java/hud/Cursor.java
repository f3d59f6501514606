/*
 * Holds a crosshair's position, scale, size and visibility; setFrames picks its sprite from the
 * running scene and copies the sprite's size.
 */
package hud;

import app.duck.scene.GameScene;

import sprite.BufferedQuad;

/**
 * A crosshair: a sprite of the scene drawn centred on (x, y). GameScene makes cursor 0 its
 * crosshair.
 */
public final class Cursor {

	public float x;
	public float y;
	public float scale = 1.0f;
	public float width;
	public float height;
	public boolean visible;
	public BufferedQuad sprite;

	/** Takes the scene's sprite frames[0] and shows the cursor with it. */
	public void setFrames(final int[] frames) {
		// Needs GameScene.instance to exist and frames to hold at least one entry; any later
		// entries are ignored.
		this.sprite = GameScene.instance.getSprite(frames[0], false);
		this.width = this.sprite.width;
		this.height = this.sprite.height;
		this.visible = true;
	}
}
