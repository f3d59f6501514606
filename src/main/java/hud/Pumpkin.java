/*
 * Tracks one pumpkin: its position, its rest height, whether a duck holds it or has taken it, and
 * the start of its fall back down. Both sprites are fetched from GameScene.instance when the
 * object is built, so the scene must exist first.
 */
package hud;

import app.duck.scene.GameScene;

import sprite.BufferedQuad;

/**
 * One of the pumpkins the ducks try to carry off. It rests at (x, restY); a duck that holds it
 * drags it along, and a dropped one falls back to restY from startY.
 */
public final class Pumpkin {

	public float x;
	public float y;

	/** The y the pumpkin rests at. */
	public float restY;

	/** Held by a duck. */
	public boolean held;

	/** Carried off: gone for the rest of the level. */
	public boolean carriedOff;

	/** Falling back to restY since startTime, from startY. */
	public boolean animating;
	public float startY;
	public long startTime;

	/** The shadow's scale: smaller the higher the pumpkin is above its rest. */
	public float scale = 1.0f;

	/** The shadow, drawn on the ground. */
	public final BufferedQuad shadow = GameScene.instance.getSprite(148, false);

	/** The pumpkin. */
	public final BufferedQuad sprite = GameScene.instance.getSprite(147, false);

	/**
	 * This also moves restY to y, so code that drags the pumpkin writes x and y directly; a call
	 * here resets where the pumpkin falls back to.
	 */
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		this.restY = y;
	}
}
