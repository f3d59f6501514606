package app.game.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;

import com.pridetia.ggabsb.DuckAcitivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.duck.scene.Button;
import app.duck.scene.GameScene;
import gles.GlStandIn;
import gun.GunCatalog;
import util.GridMath;

@RunWith(RobolectricTestRunner.class)
public class GunSelectScreenTest {

	private GameScene scene;

	/** Starts the game with a stored coin balance and opens the gun screen with the menu's Play. */
	private GunSelectScreen openGunScreen(int coins) {
		GridMath.saveScore(RuntimeEnvironment.getApplication(), coins);
		Robolectric.buildActivity(DuckAcitivity.class).setup();
		this.scene = GameScene.instance;
		tap(this.scene.mainPanel, menuButton(0));
		return this.scene.pausePanel;
	}

	private MenuButton2 menuButton(int kind) {
		for (Object child : this.scene.mainPanel.children) {
			if (((MenuButton2) child).kind == kind) {
				return (MenuButton2) child;
			}
		}
		return null;
	}

	private static GunButton gunButton(GunSelectScreen screen, int variant) {
		for (Object child : screen.children) {
			if (((GunButton) child).variant == variant) {
				return (GunButton) child;
			}
		}
		return null;
	}

	/** A finger down and up on the button's middle, in screen pixels, as the view hands it on. */
	private void tap(WidgetGroup panel, Button button) {
		tapAt(panel.offsetX + button.x + button.upTexture.width / 2, panel.offsetYBase + button.y + button.upTexture.height / 2);
	}

	private void tapAt(float x, float y) {
		this.scene.onTouch(x * GameScene.scaleY, y * GameScene.scaleX, 0);
		this.scene.onTouch(x * GameScene.scaleY, y * GameScene.scaleX, 1);
	}

	@Test
	public void unlockAndUpgradeTakeCoinsStoreTheLevelAndStartPlaysTheGun() {
		GunSelectScreen screen = openGunScreen(2100);
		Context context = this.scene.activity;
		tap(screen, screen.nextButton);
		assertEquals(1, screen.selected);

		tap(screen, gunButton(screen, 5));
		assertEquals(100, this.scene.score);
		assertEquals(100, GridMath.loadScore(context));
		assertEquals(1, GridMath.loadGunLevel(1, context));
		assertFalse(GunCatalog.instance.getGun(1).locked);
		assertEquals(1, GridMath.prefs.getInt("GunType", 0));

		tap(screen, gunButton(screen, 5));
		assertEquals(0, GridMath.loadScore(context));
		assertEquals(2, GridMath.loadGunLevel(1, context));
		assertEquals(125 + 24, GunCatalog.instance.getGun(1).damage);

		// Start, once the GL thread has loaded the guns, plays the equipped gun.
		this.scene.activity.gameView.onSurfaceCreated(new GlStandIn().gl(), null);
		tap(screen, gunButton(screen, 2));
		assertNull(GameScene.currentPanel);
		assertSame(GunCatalog.instance.getGun(1), this.scene.gun);
	}

	@Test
	public void shortOfCoinsShowsTheMessageAndTakesNothing() {
		GunSelectScreen screen = openGunScreen(1999);
		tap(screen, screen.nextButton);
		tap(screen, gunButton(screen, 5));

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Not enough coins", shadowOf(dialog).getTitle().toString());
		assertEquals(1999, GridMath.loadScore(this.scene.activity));
		assertEquals(0, GridMath.loadGunLevel(1, this.scene.activity));
		assertEquals(0, GridMath.prefs.getInt("GunType", 0));
	}

	@Test
	public void musicSwitchIsStoredAndTheShopRopeLeadsBack() {
		openGunScreen(0);
		tap(this.scene.pausePanel, gunButton(this.scene.pausePanel, 1));
		tap(this.scene.mainPanel, menuButton(3));
		assertFalse(GridMath.isMusicEnabled(this.scene.activity));
		assertFalse(DuckAcitivity.musicEnabled);

		tap(this.scene.mainPanel, menuButton(0));
		tapAt(150, 28 + 50);
		assertSame(this.scene.shopPanel, GameScene.currentPanel);
		tap(this.scene.shopPanel, this.scene.shopPanel.backButton);
		assertSame(this.scene.pausePanel, GameScene.currentPanel);
	}
}
