/*
 * Ties each sound to a raw resource and a kind; id is the only mutable part and is rewritten by
 * every SoundManager.create.
 */
package app.duck.scene;

import com.bbsjtn.znhvzp.R;

/**
 * The game's sounds. For an effect (isSfx) id is the SoundPool sample id that SoundManager.create
 * fills in; for music it is the index into SoundManager.players.
 */
public enum SoundEffect {
	ButtonClick(true, R.raw.button_click),
	Fire(true, R.raw.fire),
	FireEmpty(true, R.raw.fire_empty),
	GameOver(true, R.raw.game_over),
	Reload(true, R.raw.reload),
	MusicBackground(false, R.raw.music_background);
	
	public final boolean isSfx;
	public final int resource;
	/**
	 * Until a manager is made, id is 0 for every sound.
	 */
	public int id;
	
	SoundEffect(final boolean isSfx, final int resource) {
		this.isSfx = isSfx;
		this.resource = resource;
	}
}
