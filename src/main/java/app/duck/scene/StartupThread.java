/*
 * A daemon thread that polls isReady every 50 ms; destruction or an interrupt ends it without the
 * ready call.
 */
package app.duck.scene;

import com.pridetia.ggabsb.DuckAcitivity;

/**
 * Waits until the first frame has put the scene's textures on the GL surface, then tells the
 * activity, on its UI thread, that the game is ready.
 */
public final class StartupThread extends Thread {
	
	public final DuckAcitivity activity;
	
	public StartupThread(final DuckAcitivity activity) {
		super("StartupThread");
		this.activity = activity;
		this.setDaemon(true);
	}
	
	@Override
	public void run() {
		while (!this.activity.game.isReady()) {
			if (this.activity.isDestroyed()) {
				return;
			}
			try {
				Thread.sleep(50L);
			}
			catch (InterruptedException e) {
				return;
			}
		}
		final DuckAcitivity activity = this.activity;
		// Posted to the UI thread because this poller runs off it; onGameReady is called at most
		// once per thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.onGameReady();
			}
		});
	}
}
