/*
 * Plays whole levels through GameDriver. It checks which textures each frame draws, then plays to
 * a win by shooting every duck in sight and to a loss by letting pumpkins go. It also covers a
 * retry in the middle of a staggered wave, and the first-level tutorial. inSight and duckInView
 * are shared with GameRulesTest. shootUntil taps a visible duck whenever the gun is not firing,
 * plays one frame, and counts refills.
 */
package app.duck.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import app.animation.SpringAnimator;
import app.start.GameDriver;
import app.trail.FlyingSprite;

import com.bbsjtn.znhvzp.R;
import com.pridetia.ggabsb.DuckAcitivity;

import hud.Pumpkin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import resources.Texture;

import util.GridMath;

/** A level as the player plays it: frames, shots, ducks, pumpkins, waves, the result and the tutorial. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayTest {

	private GameDriver game;
	private GameScene scene;
	/**
	 * Counts how many times the magazine went from empty to full during shootUntil; the win test
	 * reads it.
	 */
	private int refills;

	/** Starts the game; a returning player has seen the tutorial. */
	private void launch(boolean tutorialSeen) {
		GameDriver.prefs().edit().putBoolean("TutorialShowed", tutorialSeen).commit();
		this.game = GameDriver.launch();
		this.scene = this.game.scene;
	}

	@After
	public void close() {
		this.game.close();
	}

	/** Whether a shot at the duck's middle hits it: it is alive, well inside the field, off the HUD buttons and clear of the others. */
	static boolean inSight(GameScene scene, FlyingSprite duck) {
		// The margins keep the tap on open field: 10 px inside the 800-wide screen, and between y
		// 10 and 370.
		boolean clear = duck.visible && duck.health > 0 && duck.posX > 10 && duck.posX < 790 && duck.posY > 10 && duck.posY < 370 && scene.buttonAt(duck.posX, duck.posY) == null;
		for (Object other : scene.enemies) {
			// Another duck whose hit area, in the gun's current mode, covers this duck's centre
			// could take the shot, so this duck is not in clear sight.
			clear &= other == duck || !scene.hitTest((FlyingSprite) other, scene.gun.hitMode(), duck.posX, duck.posY);
		}
		return clear;
	}

	static FlyingSprite duckInView(GameScene scene) {
		for (Object enemy : scene.enemies) {
			if (inSight(scene, (FlyingSprite) enemy)) {
				return (FlyingSprite) enemy;
			}
		}
		return null;
	}

	/** Plays, shooting at a duck whenever one is in view, until a panel shows; counts the gun's refills. */
	private boolean shootUntilPanel(int steps) {
		return shootUntil(() -> GameScene.currentPanel != null, steps);
	}

	private boolean shootUntil(BooleanSupplier done, int steps) {
		for (int i = 0; i < steps && !done.getAsBoolean(); ++i) {
			FlyingSprite duck = duckInView(this.scene);
			// Taps only while the gun is not firing, so at most one shot per frame.
			if (duck != null && !this.scene.firing) {
				this.game.tap(duck.posX, duck.posY);
			}
			// Compares ammo before and after the frame: an empty magazine that comes back full
			// counts as one refill.
			int ammo = this.scene.gun.ammo;
			this.game.play(1);
			if (ammo == 0 && this.scene.gun.ammo == this.scene.gun.maxAmmo()) {
				++this.refills;
			}
		}
		return done.getAsBoolean();
	}

	private boolean soundPlayed(int resource) {
		return shadowOf(DuckAcitivity.soundManager.soundPool).wasResourcePlayed(resource);
	}

	private static List<Integer> textureIds(List<?> textures) {
		List<Integer> ids = new ArrayList<>();
		for (Object texture : textures) {
			ids.add(((Texture) texture).id);
		}
		return ids;
	}

	@Test
	public void framesDrawTheMenuOrTheFieldDucksHudAndTheGun() {
		launch(true);
		TextureManager sheets = this.scene.resources;
		this.game.frames(1);
		// On the menu, plist sheet 1 is drawn but not sheet 2, which the level draws.
		assertTrue(this.game.drawn.contains(sheets.plistTextureIds[1]));
		assertFalse(this.game.drawn.contains(sheets.plistTextureIds[2]));

		this.game.startLevel();
		this.game.play(1);
		// The number of draws with two ducks, compared once a third has joined, shows that each
		// duck adds draws.
		int twoDucks = this.game.drawn.size();
		assertTrue(this.game.drawn.contains(sheets.textureIds[63]));
		assertTrue(this.game.drawn.contains(sheets.plistTextureIds[2]));
		assertTrue(this.game.drawn.contains(sheets.plistTextureIds[9]));
		assertFalse(Collections.disjoint(this.game.drawn, textureIds(this.scene.gameStage.spriteSheet.children)));
		assertTrue(this.game.ticksUntil(() -> this.scene.enemies.size() > 2, 100));
		this.game.play(1);
		assertTrue(this.game.drawn.size() > twoDucks);
		assertEquals(1, this.scene.gameStage.renderQueue.renderer.buckets.table.size);

		// A new GL context (after a pause) gets new texture names, and the frames use them.
		this.game.surface();
		this.game.play(1);
		assertTrue(this.scene.isReady());
		assertTrue(this.game.drawn.contains(sheets.plistTextureIds[2]));
		assertFalse(Collections.disjoint(this.game.drawn, textureIds(this.scene.gameStage.spriteSheet.children)));
	}

	@Test
	public void shootingEveryDuckWinsTheLevel() {
		launch(true);
		this.game.startLevel();
		assertEquals(2, this.scene.enemies.size());
		assertTrue(this.game.ticksUntil(() -> duckInView(this.scene) != null, 1000));
		FlyingSprite duck = duckInView(this.scene);
		this.game.tap(duck.posX, duck.posY);
		assertTrue(duck.dead);
		// One frame lets the shot register: one of six bullets spent and one shot on the stage.
		this.game.frames(1);
		assertEquals(5, this.scene.gun.ammo);
		assertTrue(soundPlayed(R.raw.fire));
		assertEquals(1, this.scene.gameStage.activeShots.size());
		this.game.play(35);
		assertEquals(1, this.scene.killCount);
		int coins = this.scene.score;
		assertTrue(coins > 0);

		// Runs for up to 5000 steps. Shooting through the whole level must need at least one
		// reload.
		assertTrue(shootUntilPanel(5000));
		assertTrue(this.refills > 0);
		assertSame(this.scene.gameOverPanel, GameScene.currentPanel);
		assertEquals("completed", this.scene.statsData.get("status"));
		assertTrue(this.scene.gameOverPanel.levelWon);
		assertEquals(2, GameDriver.prefs().getInt("GameLevel", 1));
		assertEquals(this.scene.score, GridMath.loadScore(this.scene.activity));
		// The final score is the kill coins doubled plus 16 per life left. For example, 100 kill
		// coins with 3 lives gives 248.
		assertEquals(this.scene.killCoins * 2 + 16 * this.scene.lives, this.scene.score);
	}

	@Test
	public void theReloadButtonsLowerPartReloads() {
		launch(true);
		this.game.startLevel();
		Button reload = this.scene.reloadButton;
		// x is the button's centre and y 460 is near the bottom of the 480-high screen, in the
		// button's lower part.
		this.game.tap(reload.x + reload.upTexture.width / 2, 460);
		assertTrue(this.scene.reloadStart > 0L);
	}

	@Test
	public void aLevelRetriedDuringAStaggeredWaveIsWon() {
		// A player at level 12, with the third gun bought and upgraded.
		GameDriver.prefs().edit().putInt("GameLevel", 12).putInt("GunLevel2", 10).putInt("GunType", 2).commit();
		launch(true);
		this.game.startLevel();
		// Index 3 holds -8: the sign marks wave 3 as staggered, and its magnitude is the 8 ducks.
		assertEquals(-8, this.scene.wavePlan.sizes[3]);
		// Back while the last, staggered wave has 7 of its 8 ducks out, then Retry.
		assertTrue(shootUntil(() -> this.scene.wavePlan.wave == 3 && this.scene.staggerSpawned == 7, 5000));
		assertNull(GameScene.currentPanel);
		this.game.back();
		this.game.tap(this.scene.pausePanel, 2);
		// The retried level must still reach completed, whatever stagger count the back left
		// behind.
		assertTrue(shootUntilPanel(10000));
		assertEquals("completed", this.scene.statsData.get("status"));
	}

	@Test
	public void pumpkinsCarriedOffLoseTheLevel() {
		launch(true);
		this.game.startLevel();
		int lives = 3;
		// Only ticks, no shots, for up to 30000 ticks until a panel shows. Each life lost must
		// match one more pumpkin carried off.
		for (int i = 0; i < 30000 && GameScene.currentPanel == null; ++i) {
			this.game.ticks(1);
			if (this.scene.lives < lives) {
				lives = this.scene.lives;
				int carriedOff = 0;
				for (Object pumpkin : this.scene.pumpkins) {
					carriedOff += ((Pumpkin) pumpkin).carriedOff ? 1 : 0;
				}
				assertEquals(3 - lives, carriedOff);
			}
		}
		assertEquals(0, this.scene.lives);
		assertSame(this.scene.gameOverPanel, GameScene.currentPanel);
		assertEquals("failed", this.scene.statsData.get("status"));
		assertFalse(this.scene.gameOverPanel.levelWon);
		assertTrue(soundPlayed(R.raw.game_over));
		assertEquals(1, this.scene.level);
		// A loss writes no GameLevel at all.
		assertFalse(GameDriver.prefs().contains("GameLevel"));
	}

	@Test
	public void theTutorialPlaysOnTheFirstLevelOnly() {
		launch(false);
		this.game.startLevel();
		assertEquals(1, this.scene.enemies.size());
		SpringAnimator first = (SpringAnimator) ((FlyingSprite) this.scene.enemies.get(0)).motion;
		// The tutorial duck enters from the left, moving right, and sits on its own oscillation
		// curve.
		assertTrue(first.posX < 0 && first.velocity > 0);
		assertEquals(first.oscillate(first.posX), first.posY, 0);
		this.game.play(150);
		assertTrue(this.scene.tutorialSprite1.alpha > 0);
		assertEquals(0, this.scene.wavePlan.wave);
		this.game.play(900);
		// a tutorial duck at each of the four cards (one may have flown off with a pumpkin)
		assertTrue(this.scene.enemies.size() + 3 - this.scene.lives >= 4);
		assertEquals(0, this.scene.wavePlan.wave);
		// A hundred more frames end the tutorial, save its flag and start the waves.
		this.game.play(100);
		assertTrue(this.scene.tutorialShown);
		assertTrue(GameDriver.prefs().getBoolean("TutorialShowed", false));
		assertTrue(this.scene.wavePlan.wave > 0);

		this.game.back();
		// A retry after the tutorial starts the normal level with two ducks.
		this.game.tap(this.scene.pausePanel, 2);
		assertEquals(2, this.scene.enemies.size());
	}
}
