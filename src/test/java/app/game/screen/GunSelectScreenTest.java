/*
 * Exercises the gun screen's purchases through a launched game. Each test stores a coin balance,
 * starts the game, and opens the gun screen with the menu's Play. It then taps buttons by their
 * codes and checks the coins, gun level and equipped gun stored by GridMath. The prices follow
 * from the balances: 2100 leaves 100 after unlocking, and 0 after one upgrade.
 */
package app.game.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.duck.scene.GameScene;
import app.start.GameDriver;
import gun.GunCatalog;
import util.GridMath;

/** The gun screen's rules: unlock and upgrade take coins and store the level, or, short of coins, a message; its and the shop's way back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GunSelectScreenTest {

	private GameDriver game;
	private GameScene scene;

	/** Starts the game with a stored coin balance and opens the gun screen with the menu's Play. */
	private GunSelectScreen openGunScreen(int coins) {
		// The balance is saved before launch so the game starts with it.
		GridMath.saveScore(RuntimeEnvironment.getApplication(), coins);
		this.game = GameDriver.launch();
		this.scene = this.game.scene;
		// Code 0 on the main menu is Play, which opens the gun screen.
		this.game.tap(this.scene.mainPanel, 0);
		return this.scene.gunSelectPanel;
	}

	@After
	public void close() {
		this.game.close();
	}

	@Test
	public void unlockAndUpgradeTakeCoinsAndStoreTheLevel() {
		GunSelectScreen screen = openGunScreen(2100);
		Context context = this.scene.activity;
		// Code 4 steps the selection forward, from gun 0 to gun 1.
		this.game.tap(screen, 4);
		assertEquals(1, screen.selected);

		// Code 5 on a locked gun unlocks it: 2100 − 2000 leaves 100 coins, both in the scene and
		// in storage.
		this.game.tap(screen, 5);
		assertEquals(100, this.scene.score);
		assertEquals(100, GridMath.loadScore(context));
		assertEquals(1, GridMath.loadGunLevel(1, context));
		assertFalse(GunCatalog.instance.getGun(1).locked);
		// Unlocking also equips the gun, stored as GunType 1.
		assertEquals(1, GridMath.prefs.getInt("GunType", 0));

		// On an owned gun, code 5 upgrades instead: the remaining 100 coins become 0 and the level
		// becomes 2.
		this.game.tap(screen, 5);
		assertEquals(0, GridMath.loadScore(context));
		assertEquals(2, GridMath.loadGunLevel(1, context));
		assertEquals(125 + 24, GunCatalog.instance.getGun(1).damage);
	}

	@Test
	public void theEquipStripsLowerPartEquipsTheGunShown() {
		// 2000 coins is exactly the unlock price.
		GunSelectScreen screen = openGunScreen(2000);
		this.game.tap(screen, 4);
		this.game.tap(screen, 5);
		// Code 3 steps back to gun 0.
		this.game.tap(screen, 3);
		assertEquals(0, screen.selected);
		this.game.tap(400, 470);
		// The default of 1 differs from gun 1's stored type, so reading 0 proves that gun 0 was
		// stored.
		assertEquals(0, GridMath.prefs.getInt("GunType", 1));
	}

	@Test
	public void shortOfCoinsShowsTheMessageAndTakesNothing() {
		// One coin short of the 2000 unlock price.
		GunSelectScreen screen = openGunScreen(1999);
		this.game.tap(screen, 4);
		this.game.tap(screen, 5);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Not enough coins", shadowOf(dialog).getTitle().toString());
		assertEquals(1999, GridMath.loadScore(this.scene.activity));
		assertEquals(0, GridMath.loadGunLevel(1, this.scene.activity));
		// Nothing was equipped, since GunType still reads as its default.
		assertEquals(0, GridMath.prefs.getInt("GunType", 0));
	}

	@Test
	public void backLeadsToTheMenuAndTheShopRopeBackToTheGuns() {
		openGunScreen(0);
		// Code 1 is the gun screen's back button.
		this.game.tap(this.scene.gunSelectPanel, 1);
		assertSame(this.scene.mainPanel, GameScene.currentPanel);

		this.game.tap(this.scene.mainPanel, 0);
		// A tap at this point of the gun screen, reached again through Play, opens the shop.
		this.game.tap(150, 28 + 50);
		assertSame(this.scene.shopPanel, GameScene.currentPanel);
		// The shop's back button returns to the gun screen, not to the menu.
		this.game.tap(this.scene.shopPanel, this.scene.shopPanel.backButton);
		assertSame(this.scene.gunSelectPanel, GameScene.currentPanel);
	}
}
