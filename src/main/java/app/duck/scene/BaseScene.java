/*
 * Keeps a pausable scene clock and the texture upload step for the renderer. now takes all held
 * time off the uptime and stands still while on hold, and update moves it into currentTime and
 * previousTime once per tick, so the gap between them is the tick length. isReady and prepare cast
 * this to GameScene, so they work only on that subclass.
 */
package app.duck.scene;

import android.os.SystemClock;

import com.pridetia.ggabsb.DuckAcitivity;

import graphics.SpriteBatch;

/**
 * The 2D scene base: a scene clock in ms that stands still while the scene is on hold, and the
 * GL-thread entry points the renderer calls (isReady, prepare, draw).
 */
public abstract class BaseScene {
	
	public int sceneId;
	
	public long currentTime;
	public long previousTime;
	
	// uptime at which the current hold began, or -1 while the clock runs
	public long holdStart = -1L;
	// total time spent on hold, taken off the uptime
	public long heldTime;
	
	// the texture names the last prepare uploaded into; a new surface brings new ones
	public int[] preparedIds;
	
	public BaseScene(DuckAcitivity activity) {
		this.currentTime = this.now();
		this.previousTime = this.currentTime;
	}
	
	public long now() {
		synchronized (this) {
			// Example: paused at 5000 and resumed at 8000 makes heldTime 3000, so at uptime 9000
			// now gives 6000.
			final long at = (this.holdStart >= 0L) ? this.holdStart : SystemClock.uptimeMillis();
			return at - this.heldTime;
		}
	}
	
	public boolean isBlocked() {
		return this.holdStart >= 0L;
	}
	
	public void pause() {
		synchronized (this) {
			// A second pause keeps the first start, so the held span is not cut short.
			if (this.holdStart < 0L) {
				this.holdStart = SystemClock.uptimeMillis();
			}
		}
	}
	
	public void resume() {
		synchronized (this) {
			if (this.holdStart >= 0L) {
				this.heldTime += SystemClock.uptimeMillis() - this.holdStart;
				this.holdStart = -1L;
			}
		}
	}
	
	public void update() {
		this.previousTime = this.currentTime;
		this.currentTime = this.now();
	}
	
	public void render(final SpriteBatch spriteBatch, final float width, final float height) {
	}
	
	// The renderer generates new texture names on every surface creation.
	public boolean isReady() {
		// Compares array identity: a new surface brings a new array, so the scene must prepare
		// again.
		return this.preparedIds != null && this.preparedIds == ((GameScene)this).resources.plistTextureIds;
	}
	
	// Uploads every sheet and stand-alone image into the names of the current surface.
	public void prepare() {
		final TextureManager tm = ((GameScene)this).resources;
		for (int i = 0; i < tm.sheetCount; ++i) {
			tm.loadPlistTexture(i);
		}
		for (int i = 0; i < tm.spriteCount; ++i) {
			tm.loadTexture(i);
		}
		this.preparedIds = tm.plistTextureIds;
	}
	
	public void draw(final SpriteBatch spriteBatch, final int width, final int height) {
		this.render(spriteBatch, width, height);
	}
}
