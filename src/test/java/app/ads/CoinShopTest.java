/*
 * Launches the game, opens the shop from the gun screen, taps a coin pack and watches the billing
 * client. A subclass of the client records the product id of each purchase flow it launches. A
 * purchase reported through the client must add the pack's coins to both the scene score and the
 * saved score.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.duck.scene.GameScene;
import app.start.GameDriver;

import com.android.billingclient.api.Purchase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import util.GridMath;

/** The coin shop from the game's start, over the billing stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CoinShopTest {

	private GameDriver game;
	/**
	 * The product id of the last purchase flow the wrapped client launched; null until one is
	 * launched.
	 */
	private String launched;

	/** Starts the game, goes to the shop through the gun screen's coin counter and taps a pack. */
	private void buyPack(int index) {
		this.game = GameDriver.launch();
		// Records the purchase flows that the client launches, and otherwise leaves it as it is.
		q2.a_2 client = GameUtils.eventSink;
		// The replacement keeps the old client's purchases listener, so reported purchases still
		// reach the game.
		GameUtils.eventSink = new q2.a_2(null, this.game.activity, client.purchasesListener) {
			@Override
			public q2.g_2 c(Activity activity, q2.k_2 product) {
				// Records the product's c field before delegating, so the flow itself runs as
				// before.
				launched = product.c;
				return super.c(activity, product);
			}
		};
		this.game.tap(this.game.scene.mainPanel, 0);
		this.game.tap(150, 78);
		assertSame(this.game.scene.shopPanel, GameScene.currentPanel);
		this.game.tap(this.game.scene.shopPanel, this.game.scene.shopPanel.coinButtons[index]);
	}

	@Test
	public void aPackLeftUnpaidAddsNoCoins() {
		buyPack(0);
		assertEquals("coins_2500", this.launched);
		assertEquals(0, this.game.scene.score);
		assertEquals(0, GridMath.loadScore(this.game.activity));
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aReportedPurchaseIsAcknowledgedAndAddsThePacksCoins() throws Exception {
		buyPack(1);
		assertEquals("coins_6000", this.launched);
		// A purchase built from JSON holding only a token is enough for the listener to
		// acknowledge it and credit the pack.
		GameUtils.eventSink.reportPurchase(new Purchase(new JSONObject().put("purchaseToken", "token-1")));
		assertTrue(ShadowToast.showedToast("Purchase Acknowledged"));
		assertEquals(6000, this.game.scene.score);
		assertEquals(6000, GridMath.loadScore(this.game.activity));
	}
}
