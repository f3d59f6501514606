/*
 * Walks through the game's panels as a player would, tapping buttons by their codes through
 * GameDriver. It also checks stored switches, sound pool plays, the background music player, the
 * game clock and the enemy positions. Each test launches its own game and closes it afterwards.
 * Several tests use the same codes: the gun screen's 2 starts a level, the pause panel's 2
 * retries, its 3 leaves for the gun screen and its 4 resumes. A null current panel means the level
 * is being played.
 */
package app.game.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import app.duck.scene.GameScene;
import app.game.Shot;
import app.duck.scene.SoundEffect;
import app.start.GameDriver;
import app.trail.FlyingSprite;

import com.bbsjtn.znhvzp.R;
import com.pridetia.ggabsb.DuckAcitivity;

import gun.GunCatalog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

/** The panels as the player taps through them: main menu, gun screen, pause, result and help. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PanelsTest {

	private GameDriver game;
	private GameScene scene;

	private void launch() {
		// The tutorial is stored as already shown before launch, so every test starts from the
		// same stored state.
		GameDriver.prefs().edit().putBoolean("TutorialShowed", true).commit();
		this.game = GameDriver.launch();
		this.scene = this.game.scene;
	}

	@After
	public void close() {
		this.game.close();
	}

	/**
	 * Robolectric's shadow of the sound pool records which resources were played.
	 */
	private static ShadowSoundPool sounds() {
		return shadowOf(DuckAcitivity.soundManager.soundPool);
	}

	private static MediaPlayer music() {
		// The music player is looked up by the background effect's id.
		return DuckAcitivity.soundManager.players[SoundEffect.MusicBackground.id];
	}

	@Test
	public void theMainMenuLeadsOnAndItsSwitchesAreStoredAndHeeded() {
		launch();
		// Code 2 keeps the main menu on screen.
		this.game.tap(this.scene.mainPanel, 2);
		assertSame(this.scene.mainPanel, GameScene.currentPanel);
		this.game.tap(this.scene.mainPanel, 1);
		assertSame(this.scene.helpPanel, GameScene.currentPanel);
		this.game.back();

		// Codes 3 and 4 switch music and sound off; the defaults of true below prove that false
		// values were stored.
		this.game.tap(this.scene.mainPanel, 3);
		this.game.tap(this.scene.mainPanel, 4);
		assertFalse(GameDriver.prefs().getBoolean("MusicEnabled", true));
		assertFalse(GameDriver.prefs().getBoolean("SoundEnabled", true));
		assertFalse(this.scene.mainPanel.musicEnabled);
		// Earlier clicks are cleared, so the next check sees only the Play tap.
		sounds().clearPlayed();
		this.game.tap(this.scene.mainPanel, 0);
		assertSame(this.scene.gunSelectPanel, GameScene.currentPanel);
		// With sound off, the tap played no click.
		assertFalse(sounds().wasResourcePlayed(R.raw.button_click));
		this.game.tap(this.scene.gunSelectPanel, 2);
		assertNull(GameScene.currentPanel);
		assertFalse(music().isPlaying());

		// Back pauses the level, the pause panel's 3 leaves it, and a second Back leads to the
		// menu, where code 3 turns the music back on.
		this.game.back();
		this.game.tap(this.scene.pausePanel, 3);
		this.game.back();
		this.game.tap(this.scene.mainPanel, 3);
		assertTrue(GameDriver.prefs().getBoolean("MusicEnabled", false));
		this.game.startLevel();
		// With music enabled again, a new level starts the music.
		assertTrue(music().isPlaying());
	}

	@Test
	public void theGunScreenBrowsesTheFourGunsEquipsAnOwnedOneAndStartsWithIt() {
		// Storing a level of 1 for gun 2 makes that gun owned.
		GameDriver.prefs().edit().putInt("GunLevel2", 1).commit();
		launch();
		this.game.tap(this.scene.mainPanel, 0);
		GunSelectScreen screen = this.scene.gunSelectPanel;
		// Four forward steps from gun 0 end at gun 3, so the selection stops at the last of the
		// four guns.
		for (int i = 0; i < 4; ++i) {
			this.game.tap(screen, 4);
		}
		assertEquals(3, screen.selected);
		assertTrue(screen.gun.locked);
		this.game.tap(screen, 3);
		assertEquals(2, screen.selected);
		assertFalse(screen.gun.locked);
		// Tapping the slot of the gun on show equips it.
		this.game.tap(screen, screen.gunSlots[2]);
		assertEquals(2, GameDriver.prefs().getInt("GunType", 0));

		this.game.tap(screen, 2);
		assertNull(GameScene.currentPanel);
		assertSame(GunCatalog.instance.getGun(2), this.scene.gun);
		// The started level uses the equipped gun's stage and begins with a full magazine.
		assertEquals(this.scene.gun.stage(), this.scene.gameStage.stage);
		assertEquals(this.scene.gun.maxAmmo(), this.scene.gun.ammo);
		// One frame is drawn before the tap, and one after it, before the fired shot is counted.
		this.game.frames(1);
		this.game.tap(400, 300);
		this.game.frames(1);
		assertEquals(1, this.scene.gameStage.activeShells.size());
		assertTrue(((Shot) this.scene.gameStage.activeShells.get(0)).velocity.length() > 0);

		// Retry while the shots fly: none of them stays on the field.
		this.game.back();
		// Pause 2 retries the level.
		this.game.tap(this.scene.pausePanel, 2);
		assertTrue(this.scene.gameStage.bulletsRoot.children.isEmpty());
		assertTrue(this.scene.gameStage.cartridgeRoot.children.isEmpty());
	}

	@Test
	public void backOrLostFocusPausesPlayWhichResumesRetriesOrLeavesForTheGuns() {
		launch();
		this.game.startLevel();
		// After ten steps of play, Back pauses the game, and the clock and first enemy's position
		// are noted.
		this.game.play(10);
		this.game.back();
		assertSame(this.scene.pausePanel, GameScene.currentPanel);
		long now = this.scene.now();
		float x = ((FlyingSprite) this.scene.enemies.get(0)).posX;
		// Fifty more steps while paused move neither the clock nor the enemy.
		this.game.play(50);
		assertEquals(now, this.scene.now());
		assertEquals(x, ((FlyingSprite) this.scene.enemies.get(0)).posX, 0);

		this.game.tap(this.scene.pausePanel, this.scene.pausePanel.musicKnob);
		assertFalse(GameDriver.prefs().getBoolean("MusicEnabled", true));
		assertFalse(music().isPlaying());
		this.game.tap(this.scene.pausePanel, this.scene.pausePanel.soundKnob);
		assertFalse(DuckAcitivity.soundEnabled);
		// Six frames let the music knob slide to its off position at 235.
		this.game.frames(6);
		assertEquals(235, this.scene.pausePanel.musicKnob.x, 0);

		this.game.tap(this.scene.pausePanel, 4);
		assertNull(GameScene.currentPanel);
		this.game.play(50);
		// Fifty steps of 20 ms each advance the clock by 1000 ms.
		assertEquals(now + 1000, this.scene.now());
		this.game.controller.windowFocusChanged(false);
		assertSame(this.scene.pausePanel, GameScene.currentPanel);
		// Regaining focus leaves the pause panel up; only a button resumes play.
		this.game.controller.windowFocusChanged(true);
		assertSame(this.scene.pausePanel, GameScene.currentPanel);

		this.game.tap(400, 300);
		// With one life left, retrying restores 3 lives and a fresh field of 2 enemies.
		this.scene.lives = 1;
		this.game.tap(this.scene.pausePanel, 2);
		assertNull(GameScene.currentPanel);
		assertEquals(3, this.scene.lives);
		assertEquals(2, this.scene.enemies.size());
		this.game.back();
		this.game.tap(this.scene.pausePanel, 3);
		assertSame(this.scene.gunSelectPanel, GameScene.currentPanel);
	}

	@Test
	public void theResultLeadsToTheNextLevelOrRetriesAndToTheMenus() {
		launch();
		this.game.startLevel();
		// Clearing the level, then one tick, brings up the result panel.
		this.game.clearLevel();
		this.game.ticks(1);
		GameOverScreen result = this.scene.gameOverPanel;
		assertSame(result, GameScene.currentPanel);
		// Code 2 leaves the result on screen, and code 1 leads to the menu.
		this.game.tap(result, 2);
		assertSame(result, GameScene.currentPanel);
		this.game.tap(result, 1);
		assertSame(this.scene.mainPanel, GameScene.currentPanel);

		this.game.startLevel();
		assertEquals(2, this.scene.level);
		this.game.clearLevel();
		this.game.ticks(1);
		// After a won level, code 0 leads to the gun screen.
		this.game.tap(result, 0);
		assertSame(this.scene.gunSelectPanel, GameScene.currentPanel);

		this.game.tap(this.scene.gunSelectPanel, 2);
		// With one life, up to 20000 ticks are run until a panel appears, which the test expects
		// to be a lost result.
		this.scene.lives = 1;
		assertTrue(this.game.ticksUntil(() -> GameScene.currentPanel != null, 20000));
		assertFalse(result.levelWon);
		// After a loss, code 0 retries at once: lives return to 3 and the level stays 3.
		this.game.tap(result, 0);
		assertNull(GameScene.currentPanel);
		assertEquals(3, this.scene.lives);
		assertEquals(3, this.scene.level);
	}

	@Test
	public void theHelpPageSlidesInAndItsCloseAreaLeadsBack() {
		launch();
		this.game.tap(this.scene.mainPanel, 1);
		SlidePanel help = this.scene.helpPanel;
		// The help panel takes 13 frames to slide in: it is not settled after 12 frames, and it is
		// settled at offset 23 after one more.
		this.game.frames(12);
		assertFalse(help.settled);
		this.game.frames(1);
		assertTrue(help.settled);
		assertEquals(23, help.offsetY);
		// A tap in the middle of the page does not close it; the close area at (690, 60) does,
		// moving the panel to −600.
		this.game.tap(400, 300);
		assertSame(help, GameScene.currentPanel);
		this.game.tap(690, 60);
		assertSame(this.scene.mainPanel, GameScene.currentPanel);
		assertEquals(-600, help.offsetY);
	}
}
