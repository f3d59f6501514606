/*
 * Follows the app's start from the launcher intent to the main menu of the game activity. The
 * splash is built from the launcher component and idled for 7 s. The activity it starts is handed
 * to GameDriver.launch, which performs the surface calls. The test checks that the view fills the
 * display from the top, that three frames make the scene ready, and it prints each stage reached.
 */
package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.duck.scene.GameScene;

import com.pridetia.ggabsb.DuckAcitivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The app's start under Robolectric: the launcher activity, the splash running out into the game
 * activity (no ad), and the GL thread's part done with the GL stand-in. It prints what it reached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {

	@Test
	public void start() {
		Context context = RuntimeEnvironment.getApplication();
		// The music duration is registered before any activity can create the player.
		GameDriver.registerMusic();

		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup() runs the splash through create, start and resume before its timer is idled.
		Activity splash = build(launch).setup().get();
		System.out.println("start: launcher activity " + splash.getClass().getName());

		// The splash timer runs 7 s; with no ad its listener starts the game activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		// The next activity the splash started is read from its shadow; null means the timer
		// started nothing.
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull("the splash started nothing", next);
		System.out.println("start: splash finished: " + splash.isFinishing() + ", started " + next.getComponent().getClassName());

		// The game activity, and the GL thread's part: surface created, surface changed.
		GameDriver game = GameDriver.launch(next);
		DuckAcitivity duck = game.activity;
		GameScene scene = game.scene;
		System.out.println("start: " + duck.getClass().getSimpleName() + " created, scene " + scene.sceneId + " (" + GameScene.currentPanel.getClass().getSimpleName() + ") shown, coins " + scene.score + ", level " + scene.level);
		assertSame(scene.mainPanel, GameScene.currentPanel);
		assertTrue(scene.mainPanel.visible);
		// The main menu is visible, and the scene id is 1.
		assertEquals(1, scene.sceneId);

		int[] top = new int[2];
		game.view.getLocationOnScreen(top);
		// A top of 0 and a height equal to the display's height mean the view fills the screen
		// vertically.
		assertEquals(0, top[1]);
		assertEquals(duck.getResources().getDisplayMetrics().heightPixels, game.view.getHeight());
		System.out.println("start: surface " + game.view.viewWidth + "x" + game.view.viewHeight + ", " + game.glDriver.lastTextureName + " texture names");
		game.frames(3);
		// Three frames are enough for the scene to report that its textures are uploaded.
		assertTrue(scene.isReady());
		System.out.println("start: 3 frames drawn, textures uploaded: " + scene.isReady());
		// Work posted in the last 200 ms runs before the activity is closed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		game.close();
		System.out.println("start: done");
	}

	private static ActivityController<?> build(Intent intent) {
		try {
			// The activity class is taken from the intent's component, so the build works for
			// whatever activity the intent names.
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
