/*
 * create makes a four-stream pool, numbers the music tracks first so it can size the player array,
 * then loads each sound by its kind. release frees them all under the manager's lock.
 */
package app.duck.scene;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * Loads the effects into a SoundPool and the music into looping MediaPlayers, from the app's raw
 * resources. A new manager is made on every resume and released on every pause.
 */
public final class SoundManager {
	
	public SoundPool soundPool;
	
	public MediaPlayer[] players;
	
	public static SoundManager create(final Context context) {
		final SoundManager manager = new SoundManager();
		manager.soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		final SoundEffect[] effects = SoundEffect.values();
		// Example: with one music track, MusicBackground gets id 0 and players has length 1.
		int music = 0;
		for (int i = 0; i < effects.length; ++i) {
			if (!effects[i].isSfx) {
				effects[i].id = music++;
			}
		}
		manager.players = new MediaPlayer[music];
		for (int i = 0; i < effects.length; ++i) {
			final SoundEffect effect = effects[i];
			// SoundPool.load returns at once, so a sample may not be ready to play right after.
			if (effect.isSfx) {
				// A new pool numbers its samples anew, so the ids are learnt again each time.
				effect.id = manager.soundPool.load(context, effect.resource, 1);
			}
			else {
				// create gives null for a track that cannot be played; its slot then stays empty.
				final MediaPlayer player = MediaPlayer.create(context, effect.resource);
				if (player != null) {
					player.setLooping(true);
				}
				manager.players[effect.id] = player;
			}
		}
		return manager;
	}
	
	public void release() {
		synchronized (this) {
			this.soundPool.release();
			// Empty player slots are skipped.
			for (int i = 0; i < this.players.length; ++i) {
				if (this.players[i] != null) {
					this.players[i].release();
				}
			}
		}
	}
}
