/*
 * Launches the game as a returning player at a chosen level, starts the level through GameDriver,
 * and advances ticks and frames to check one rule at a time. The helpers wait for a duck in clear
 * sight, or for one carrying a raised pumpkin, using PlayTest's sight test. The driver is closed
 * after every test.
 */
package app.duck.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;

import app.animation.BounceAnimator;
import app.start.GameDriver;
import app.trail.FlyingSprite;

import com.bbsjtn.znhvzp.R;
import com.pridetia.ggabsb.DuckAcitivity;

import hud.Pumpkin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules a level rests on: the hit test, damage and pay, pumpkins and lives, reloads, waves, and a game over on the last duck. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameRulesTest {

	private GameDriver game;
	private GameScene scene;

	/** A returning player at the given level starts a level. */
	private void startLevel(int level) {
		// With the tutorial marked seen, the level opens with its normal waves rather than the
		// tutorial's single duck.
		GameDriver.prefs().edit().putBoolean("TutorialShowed", true).putInt("GameLevel", level).commit();
		this.game = GameDriver.launch();
		this.scene = this.game.scene;
		this.game.startLevel();
	}

	@After
	public void close() {
		this.game.close();
	}

	private FlyingSprite waitForDuck() {
		assertTrue(this.game.ticksUntil(() -> PlayTest.duckInView(this.scene) != null, 1000));
		return PlayTest.duckInView(this.scene);
	}

	@Test
	public void theHitBoxGrowsByFiveAndTheGunsHitModesReachFurther() {
		startLevel(1);
		FlyingSprite duck = (FlyingSprite) this.scene.enemies.get(0);
		Rect box = new Rect(duck.getHitBox());
		int y = box.centerY();
		// In hit mode 0 the box grows by 5 on every side: 4 past the right edge hits, 5 misses,
		// and the corner 5 out still hits.
		assertTrue(this.scene.hitTest(duck, 0, box.right + 4, y));
		assertFalse(this.scene.hitTest(duck, 0, box.right + 5, y));
		assertTrue(this.scene.hitTest(duck, 0, box.left - 5, box.top - 5));
		// Modes 1 and 2 reach 10 and 15 beyond the box, while mode 3 misses even at the centre.
		assertTrue(this.scene.hitTest(duck, 1, box.right + 9, y));
		assertFalse(this.scene.hitTest(duck, 1, box.right + 10, y));
		assertTrue(this.scene.hitTest(duck, 2, box.right + 14, y));
		assertFalse(this.scene.hitTest(duck, 2, box.right + 15, y));
		assertFalse(this.scene.hitTest(duck, 3, box.centerX(), y));
	}

	@Test
	public void aShotHurtsASecondKillsAndTheDeadDuckPaysItsCoins() {
		startLevel(3);
		FlyingSprite duck = waitForDuck();
		this.game.tap(duck.posX, duck.posY);
		// At level 3 the duck starts with 78 + 25 * 3 = 153 health and one shot takes 32 * 4 =
		// 128, leaving 25.
		assertEquals(78 + 25 * 3 - 32 * 4, duck.health, 0);
		assertTrue(duck.hurt);
		assertFalse(duck.dead);
		this.game.frames(1);
		this.game.tap(duck.posX, duck.posY);
		assertTrue(duck.dead);
		int coins = this.scene.score;
		int reward = duck.score;
		// Forty ticks let the death play out before the kill and its coins are counted.
		this.game.ticks(40);
		assertEquals(1, this.scene.killCount);
		assertEquals(reward, this.scene.killCoins);
		assertEquals(coins + reward, this.scene.score);
	}

	/** Plays on until a duck has lifted a pumpkin and carries it over the field. */
	private FlyingSprite waitForCarrier() {
		FlyingSprite[] carrier = new FlyingSprite[1];
		assertTrue(this.game.ticksUntil(() -> {
			for (Object enemy : this.scene.enemies) {
				FlyingSprite duck = (FlyingSprite) enemy;
				// Keeps the last matching duck of each pass. Its pumpkin must be more than 30
				// above its rest height, and the duck must be in clear sight.
				carrier[0] = duck.carrying && duck.pumpkin.y < duck.pumpkin.restY - 30 && PlayTest.inSight(this.scene, duck) ? duck : carrier[0];
			}
			return carrier[0] != null;
		}, 10000));
		return carrier[0];
	}

	@Test
	public void aShotCarrierDropsItsPumpkinWhichFallsBackAndNoLifeIsLost() {
		startLevel(1);
		FlyingSprite carrier = waitForCarrier();
		Pumpkin pumpkin = carrier.pumpkin;
		assertTrue(pumpkin.held);
		this.game.tap(carrier.posX, carrier.posY);
		assertTrue(carrier.dead);
		// Within 50 ticks the dropped pumpkin starts falling, no longer held. Within another 50 it
		// stops at its rest height.
		assertTrue(this.game.ticksUntil(() -> pumpkin.animating, 50));
		assertFalse(pumpkin.held);
		assertTrue(this.game.ticksUntil(() -> !pumpkin.animating, 50));
		assertEquals(pumpkin.restY, pumpkin.y, 0);
		assertFalse(pumpkin.carriedOff);
		assertEquals(3, this.scene.lives);
	}

	@Test
	public void anEmptyGunClicksAndReloadsAfterTwoAndAHalfSecondsAsDoesTheReloadButton() {
		startLevel(1);
		this.game.frames(1);
		for (int shot = 0; shot < 6; ++shot) {
			this.game.tap(400, 300);
			this.game.frames(1);
		}
		assertEquals(0, this.scene.gun.ammo);
		// The reload starts on the tick after the magazine runs dry.
		this.game.ticks(1);
		assertTrue(this.scene.reloading);
		this.game.tap(400, 300);
		assertFalse(this.scene.firing);
		assertTrue(shadowOf(DuckAcitivity.soundManager.soundPool).wasResourcePlayed(R.raw.fire_empty));
		// The reload finishes between 120 and 130 ticks after it starts.
		this.game.ticks(120);
		assertEquals(0, this.scene.gun.ammo);
		this.game.ticks(10);
		assertEquals(6, this.scene.gun.ammo);
		assertFalse(this.scene.reloading);

		this.game.tap(400, 300);
		this.game.frames(1);
		// Tapping 5 px inside the reload button's corner with one shot spent starts a reload, and
		// 130 ticks later the magazine is full again.
		this.game.tap(this.scene.reloadButton.x + 5, this.scene.reloadButton.y + 5);
		this.game.ticks(130);
		assertEquals(6, this.scene.gun.ammo);
	}

	@Test
	public void wavesComeAtOnceOrOneByOneOnARoute() {
		startLevel(1);
		assertEquals(2, this.scene.enemies.size());
		assertEquals(1, this.scene.wavePlan.wave);
		// After 27 ticks one duck on a bouncing route has joined, and 54 more ticks bring two more
		// on that same path.
		this.game.ticks(27);
		assertEquals(3, this.scene.enemies.size());
		FlyingSprite first = (FlyingSprite) this.scene.enemies.get(2);
		assertTrue(first.motion instanceof BounceAnimator);
		this.game.ticks(54);
		assertEquals(5, this.scene.enemies.size());
		assertSame(first.motion.path, ((FlyingSprite) this.scene.enemies.get(4)).motion.path);
		assertEquals(2, this.scene.wavePlan.wave);
		assertTrue(this.game.ticksUntil(() -> this.scene.wavePlan.wave == 3, 250));
		// the third wave's four at once, after the extra duck of the 5 s mark
		assertEquals(2 + 3 + 1 + 4, this.scene.enemies.size());
	}

	@Test
	public void aGameOverOnTheLastDuckDoesNotAlsoCompleteTheLevel() {
		startLevel(1);
		FlyingSprite last = waitForCarrier();
		// Holding the carrier out while clearLevel runs removes every other duck, leaving this one
		// as the last.
		this.scene.enemies.remove(last);
		this.game.clearLevel();
		this.scene.enemies.add(last);
		// With one life left, the pumpkin this duck carries off ends the game.
		this.scene.lives = 1;
		assertTrue(this.game.ticksUntil(() -> GameScene.currentPanel != null, 10000));
		assertTrue(this.scene.enemies.isEmpty());
		assertEquals("failed", this.scene.statsData.get("status"));
		// The level and the saved GameLevel stay at 1, so a loss on the last duck is not also
		// counted as a completion.
		assertEquals(1, this.scene.level);
		assertEquals(1, GameDriver.prefs().getInt("GameLevel", 0));
	}
}
