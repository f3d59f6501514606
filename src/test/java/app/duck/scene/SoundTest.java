/*
 * Checks SoundManager through the activity's static instance. Sounds play at level start and on a
 * shot. Pausing releases the music player, and resuming builds a new manager whose music stays off
 * until the pause panel's button is tapped. The sound and music knobs then silence each one.
 */
package app.duck.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import app.start.GameDriver;

import com.bbsjtn.znhvzp.R;
import com.pridetia.ggabsb.DuckAcitivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Effects and music through SoundManager: played as the switches allow, released on pause, made again on resume. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SoundTest {

	private static MediaPlayer music() {
		// The music player sits at the MusicBackground id in the manager's players array.
		return DuckAcitivity.soundManager.players[SoundEffect.MusicBackground.id];
	}

	private static boolean played(int resource) {
		return shadowOf(DuckAcitivity.soundManager.soundPool).wasResourcePlayed(resource);
	}

	@Test
	public void soundsFollowTheSwitchesAndTheManagerIsRemadeAfterAPause() {
		GameDriver.prefs().edit().putBoolean("TutorialShowed", true).commit();
		GameDriver game = GameDriver.launch();
		GameScene scene = game.scene;
		game.startLevel();
		assertTrue(played(R.raw.button_click));
		assertTrue(music().isPlaying());
		game.tap(400, 300);
		game.frames(1);
		assertTrue(played(R.raw.fire));

		SoundManager first = DuckAcitivity.soundManager;
		MediaPlayer firstMusic = music();
		game.controller.pause();
		// After the pause, the old music player is in END, meaning it was released.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstMusic).getState());
		assertTrue(scene.pausePanel.visible);
		game.controller.resume();
		// Resume builds a new manager, so music() has to be read again rather than kept.
		assertNotSame(first, DuckAcitivity.soundManager);
		assertFalse(music().isPlaying());
		game.tap(scene.pausePanel, 4);
		assertTrue(music().isPlaying());
		game.tap(400, 300);
		game.frames(1);
		assertTrue(played(R.raw.fire));

		game.back();
		game.tap(scene.pausePanel, scene.pausePanel.soundKnob);
		game.tap(scene.pausePanel, scene.pausePanel.musicKnob);
		assertFalse(music().isPlaying());
		game.tap(scene.pausePanel, 4);
		assertFalse(music().isPlaying());
		// Clears the record so the check below sees only this shot.
		shadowOf(DuckAcitivity.soundManager.soundPool).clearPlayed();
		game.tap(400, 300);
		game.frames(1);
		// This is the third shot of the level, leaving 3 of 6, so it did fire; yet with sound off,
		// no fire sound played.
		assertEquals(3, scene.gun.ammo);
		assertFalse(played(R.raw.fire));
		game.close();
	}

	@Test
	public void theManagerMadeAtCreationIsReleasedWhenTheFirstResumeMakesAnother() {
		// The music is registered first, because this test builds the activity directly instead of
		// through GameDriver's launch.
		GameDriver.registerMusic();
		ActivityController<DuckAcitivity> controller = Robolectric.buildActivity(DuckAcitivity.class).create();
		MediaPlayer created = music();
		controller.start().resume();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(created).getState());
		controller.pause().stop().destroy();
	}
}
