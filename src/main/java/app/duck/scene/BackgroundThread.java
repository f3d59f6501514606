/*
 * A daemon thread, so it does not keep the process alive, that calls the game's update, sleeps,
 * and repeats.
 */
package app.duck.scene;

import com.pridetia.ggabsb.DuckAcitivity;

/**
 * The game's logic loop: ticks the activity's scene every 20 ms (the step the ducks' motion is
 * measured in) until the activity is destroyed.
 */
public final class BackgroundThread extends Thread {
	
	public final DuckAcitivity activity;
	
	public BackgroundThread(final DuckAcitivity activity) {
		super("BackgroundThread");
		this.activity = activity;
		this.setDaemon(true);
	}
	
	@Override
	public void run() {
		// Each tick takes the update's time plus 20 ms, and an interrupt ends the loop.
		while (!this.activity.isDestroyed()) {
			this.activity.game.update();
			try {
				Thread.sleep(20L);
			}
			catch (InterruptedException e) {
				return;
			}
		}
	}
}
