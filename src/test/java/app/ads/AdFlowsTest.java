/*
 * Launches the game through GameDriver under Robolectric and checks the interstitial,
 * rewarded-video, coin-video, store-link, exit-dialog and app-open paths, on screen and in prefs.
 * The helpers open the gun screen and tap its start button. They press dialog buttons and idle the
 * main looper afterwards, and they read the next started activity to confirm the store page.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.duck.scene.GameScene;
import app.start.GameDriver;

import com.google.android.gms.internal.ads.cu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The ad and consent flows from the game's start, with the stand-ins: ads never fill, consent has
 * no form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AdFlowsTest {

	/**
	 * Set by each test's launch. Every helper reads the scene and activity through it, so a launch
	 * must come first.
	 */
	private GameDriver game;

	private void openGunScreen() {
		this.game = GameDriver.launch();
		this.game.tap(this.game.scene.mainPanel, 0);
	}

	private void tapStart() {
		this.game.tap(this.game.scene.gunSelectPanel, 2);
	}

	/** Presses a button of the dialog on screen and returns the dialog then on screen. */
	private static AlertDialog press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		// Idling the main looper runs the handlers the click posted, so any dialog it opens is on
		// screen before the next read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	private void assertStorePageOpened() {
		// getNextStartedActivity takes the recorded intent off the queue, so each call checks one
		// further start.
		Intent store = shadowOf(this.game.activity).getNextStartedActivity();
		assertEquals("market://details?id=" + this.game.activity.getPackageName(), store.getDataString());
	}

	@Test
	public void startWithNoInterstitialStartsTheLevelAndCountsThePlay() {
		openGunScreen();
		tapStart();
		assertNull(GameScene.currentPanel);
		// A first play stores 2: the counter's documented odd first step.
		assertEquals(2, AdManager.instance.prefs.getInt("CoulayGame", 0));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void freePlayLimitOffersTheVideoAndItsButtonsLeadOn() {
		openGunScreen();
		AdManager ads = AdManager.instance;
		// Storing 3 before the tap puts the play counter at the point where start offers a video.
		// With no rewarded ad loaded, the level simply begins.
		ads.prefs.edit().putInt("CoulayGame", 3).commit();
		tapStart();
		assertNull("no rewarded ad: the game starts", GameScene.currentPanel);

		// This leaves the level and switches scenes so that the next tap lands on the same start
		// button again.
		this.game.scene.exitPanel();
		this.game.scene.switchScene(2);
		cu video = new cu();
		// Setting a loaded ad by hand makes the next start show the Confirm dialog.
		ads.rewardedAd = video;
		tapStart();
		assertEquals("Confirm", title(ShadowAlertDialog.getLatestAlertDialog()));
		assertFalse(press(AlertDialog.BUTTON_NEUTRAL).isShowing());
		assertSame(this.game.scene.gunSelectPanel, GameScene.currentPanel);

		tapStart();
		press(AlertDialog.BUTTON_POSITIVE);
		// YES shows the video; once it is watched and closed, the counter restarts and play begins.
		video.c.r.k();
		assertEquals(1, ads.prefs.getInt("CoulayGame", 0));
		assertNull(GameScene.currentPanel);
		assertNull("the new load does not fill", ads.rewardedAd);
	}

	@Test
	public void coinVideoWithNoFillWarnsAndMoreOpensTheStorePage() {
		openGunScreen();
		// Posts UiRunnable case 4 on the UI thread. The positive button of the dialog it opens
		// brings up the no-fill warning checked next.
		AdManager.currentActivity.runOnUiThread(new app.ui.UiRunnable(4));
		AlertDialog warning = press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Your ads has not been updated yet, please try again later!", shadowOf(warning).getMessage().toString());
		// The warning's negative button leads to the store page.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertStorePageOpened();
	}

	@Test
	public void moreAndBackOnTheMainMenu() {
		this.game = GameDriver.launch();
		this.game.tap(this.game.scene.mainPanel, 2);
		assertStorePageOpened();

		// Back asks before exiting (YES ends the process, so it is not pressed here).
		this.game.back();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit", title(exit));
		assertFalse(press(AlertDialog.BUTTON_NEGATIVE).isShowing());
		assertFalse(this.game.activity.isFinishing());
		assertSame(this.game.scene.mainPanel, GameScene.currentPanel);

		// A second back reopens the exit dialog, and its NEUTRAL button opens the store page.
		this.game.back();
		press(AlertDialog.BUTTON_NEUTRAL);
		assertStorePageOpened();
	}

	@Test
	public void appOpenOnReturnWithNoAdLeavesPlayGoing() {
		openGunScreen();
		tapStart();
		((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_START);
		// Twenty frames give any posted dialog or activity start time to appear before the checks.
		this.game.play(20);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(shadowOf(this.game.activity).getNextStartedActivity());
		assertNull(GameScene.currentPanel);
		assertFalse("the game clock runs", this.game.scene.isBlocked());
	}
}
