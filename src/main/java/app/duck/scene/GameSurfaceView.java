/*
 * Wires a GameScene, a texture manager and a new sprite batch into the renderer base, then passes
 * raw touches to the scene and redraws on request.
 */
package app.duck.scene;

import android.view.MotionEvent;

import com.pridetia.ggabsb.DuckAcitivity;

import duck.render.DuckRenderer;

import graphics.SpriteBatch;

import javax.microedition.khronos.opengles.GL10;

/**
 * The game's GL view: its own renderer, drawing the scene, and the way touches reach the scene.
 */
public final class GameSurfaceView extends DuckRenderer {
	
	public GameSurfaceView(final DuckAcitivity activity) {
		super(activity);
	}
	
	@Override
	public void buildScene(final GameScene gameScene, final TextureManager textureManager) {
		this.sceneDrawer = gameScene;
		this.textureManager = textureManager;
		this.spriteBatch = new SpriteBatch();
		// Registered as the activity's static refresh listener, so the last view built is the one
		// that gets refreshed.
		DuckAcitivity.refreshListener = this;
		this.setRenderer(this);
	}
	
	@Override
	public void onSurfaceChanged(final GL10 gl, final int width, final int height) {
		this.viewWidth = width;
		this.viewHeight = height;
	}
	
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		((GameScene)this.sceneDrawer).onTouch(event.getX(), event.getY(), event.getActionMasked());
		return true;
	}
	
	// a panel was shown or play paused: draw the new state
	public void refresh() {
		this.requestRender();
	}
}
