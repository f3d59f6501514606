/*
 * An abstract clickable pair of quads: contains decides hits, draw picks the quad by pressed, and
 * subclasses supply onClick. The holding group sets pressed and calls onClick; the button has no
 * touch handling of its own.
 */
package app.duck.scene;

import android.graphics.RectF;

import graphics.SpriteBatch;
import sprite.BufferedQuad;

/**
 * The base of the panels' and the HUD's buttons: an up and a down quad drawn at (x, y) in the
 * space of the group that holds the button, and a touch area there. The group (WidgetGroup, or
 * GameScene for the HUD) sets pressed and calls onClick.
 */
public abstract class Button {
	
	public BufferedQuad upTexture;
	public BufferedQuad downTexture;
	
	public float x;
	public float y;
	
	// the touch area relative to (x, y); null means the up quad's size
	public final RectF hitRect;
	
	public int index;
	
	public boolean pressed = false;
	public boolean active = false;
	public boolean toggle = false;
	
	public Button(final BufferedQuad upTexture, final BufferedQuad downTexture, final float x, final float y, final RectF hitRect) {
		this.upTexture = upTexture;
		this.downTexture = downTexture;
		this.x = x;
		this.y = y;
		this.hitRect = hitRect;
	}
	
	public Button(final BufferedQuad upTexture, final BufferedQuad downTexture, final float x, final float y, final int index) {
		// The index form has no hit rectangle, so hits use the up quad's size.
		this(upTexture, downTexture, x, y, (RectF) null);
		this.index = index;
	}
	
	/**
	 * Tests a point in the group's space. Left and top edges are inside, right and bottom outside.
	 */
	public boolean contains(final float px, final float py) {
		if (this.hitRect == null) {
			// Example: x 100 and width 64 hit from 100 up to just below 164. The down quad's size
			// is never used for hits.
			return px >= this.x && px < this.x + this.upTexture.width && py >= this.y && py < this.y + this.upTexture.height;
		}
		// A rectangle with negative left and top reaches beyond the quad and enlarges the touch
		// area.
		return px >= this.x + this.hitRect.left && px < this.x + this.hitRect.right && py >= this.y + this.hitRect.top && py < this.y + this.hitRect.bottom;
	}
	
	/** Draws the down quad while pressed, else the up quad. */
	public void draw(final SpriteBatch batch) {
		batch.draw(this.pressed ? this.downTexture : this.upTexture, this.x, this.y);
	}
	
	public abstract void onClick();
}
