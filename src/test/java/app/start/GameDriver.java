/*
 * Runs the whole game activity in-process for tests. launch registers the music, clears the gun
 * catalog, sets up the activity, stops the BackgroundThread loops, and performs the surface calls.
 * After that, time advances only when a test asks for it: ticks idle the main looper by 20 ms and
 * then call update(), and frames call onDrawFrame with a proxy GL that records which texture each
 * draw used. Touches scale game coordinates to pixels and go through dispatchTouchEvent. Buttons
 * are found by a code whose field depends on the button class.
 */
package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.duck.scene.Button;
import app.duck.scene.GameScene;
import app.duck.scene.GameSurfaceView;
import app.duck.scene.SoundEffect;

import app.game.screen.GunButton;
import app.game.screen.MainMenuButton;
import app.game.screen.MenuButton;
import app.game.screen.OptionButton;
import app.game.screen.WidgetGroup;

import app.trail.FlyingSprite;

import com.pridetia.ggabsb.DuckAcitivity;

import gles.GlStandIn;

import gun.GunCatalog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Drives the game activity as a player and the device would: the activity's start, the GL thread's
 * part with the GL stand-in, touches through the game view, the Back key, frames and logic ticks.
 * The activity's own BackgroundThread is stopped, so that the ticks a test runs are the only ones.
 */
public final class GameDriver {

	public final ActivityController<DuckAcitivity> controller;
	public final DuckAcitivity activity;
	public final GameScene scene;
	public final GameSurfaceView view;
	public final GlStandIn glDriver = new GlStandIn();
	/** The texture bound at each draw call of the frames last run. */
	public final List<Integer> drawn = new ArrayList<>();
	/**
	 * The texture name given by the most recent glBindTexture call.
	 */
	private int bound;
	/** The stand-in's GL, noting which texture each draw call draws with. */
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, new InvocationHandler() {
		private final GL10 standIn = GameDriver.this.glDriver.gl();

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			// glBindTexture's arguments are the target and the texture name, so args[1] is the
			// name.
			if (method.getName().equals("glBindTexture")) {
				GameDriver.this.bound = (Integer) args[1];
			} else if (method.getName().equals("glDrawElements")) {
				GameDriver.this.drawn.add(GameDriver.this.bound);
			}
			return method.invoke(this.standIn, args);
		}
	});

	private GameDriver(ActivityController<DuckAcitivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
		this.scene = this.activity.game;
		this.view = (GameSurfaceView) this.activity.gameView;
	}

	/**
	 * The music track is a placeholder tone; the media shadow is told it lasts an hour, because the
	 * shadow's looping piles up messages on each pass, which slows long runs to a stop.
	 */
	public static void registerMusic() {
		Context context = RuntimeEnvironment.getApplication();
		// MediaInfo gives a duration of 3600000 ms, which is one hour, and a preparation delay of
		// 0.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + SoundEffect.MusicBackground.resource), new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	/** The app's preferences, where the game keeps coins, level, gun and switches. */
	public static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Starts DuckAcitivity, as the splash does, and does the GL thread's surface part. */
	public static GameDriver launch() {
		return launch(new Intent(RuntimeEnvironment.getApplication(), DuckAcitivity.class));
	}

	public static GameDriver launch(Intent intent) {
		registerMusic();
		// A new process has no gun catalog yet; tests share one JVM, so drop the last test's.
		GunCatalog.instance = null;
		// setup() takes the activity through create, start and resume.
		GameDriver driver = new GameDriver(Robolectric.buildActivity(DuckAcitivity.class, intent).setup());
		// The loops are stopped before the surface calls, so no update runs unless a test calls
		// ticks.
		driver.stopLogicThreads();
		driver.surface();
		return driver;
	}

	/** Game activities started earlier in this JVM keep ticking into shared state: stop their loops too. */
	public void stopLogicThreads() {
		// The loops are found by thread name; each is interrupted and then waited on for up to a
		// second.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("BackgroundThread")) {
				thread.interrupt();
				try {
					thread.join(1000);
				} catch (InterruptedException e) {
					// An interrupt of the test thread while it waits becomes a test failure.
					throw new AssertionError(e);
				}
			}
		}
	}

	/** The GL thread's first calls: surface created (sheets, models, the gun's stage), surface changed. */
	public void surface() {
		this.view.onSurfaceCreated(this.gl, null);
		// The surface takes the size the view was laid out with.
		this.view.onSurfaceChanged(this.gl, this.view.getWidth(), this.view.getHeight());
	}

	public void frames(int n) {
		// The list is cleared, so it covers only the frames of this call.
		this.drawn.clear();
		for (int i = 0; i < n; ++i) {
			this.view.onDrawFrame(this.gl);
		}
	}

	/** n steps of the logic loop: the clock moves 20 ms (UI-thread work due runs), then update(). */
	public void ticks(int n) {
		for (int i = 0; i < n; ++i) {
			// Main-looper work that falls due within the 20 ms runs before update().
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			this.scene.update();
		}
	}

	/** Ticks until the condition holds, at most max ticks; tells whether it came to hold. */
	public boolean ticksUntil(BooleanSupplier condition, int max) {
		// The condition is checked before each tick, so a condition that already holds runs no
		// ticks, and a max of 0 only checks it.
		for (int i = 0; i < max && !condition.getAsBoolean(); ++i) {
			ticks(1);
		}
		return condition.getAsBoolean();
	}

	/** n steps of the running game: a tick, then a frame, as the two threads take turns. */
	public void play(int n) {
		for (int i = 0; i < n; ++i) {
			ticks(1);
			frames(1);
		}
	}

	/** A finger down and up at (x, y) in game coordinates on the display, through the window to the game view. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Game coordinates are turned into pixels with GameScene's scale factors before being
		// dispatched.
		MotionEvent event = MotionEvent.obtain(now, now, action, x * GameScene.scaleY, y * GameScene.scaleX, 0);
		this.activity.dispatchTouchEvent(event);
		// The event is recycled once dispatch has returned.
		event.recycle();
	}

	/** The Back key, pressed and released, dispatched to the activity (its onKeyDown decides). */
	public void back() {
		this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Idling runs whatever the key handling posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap on the middle of a button of the panel on screen. */
	public void tap(WidgetGroup panel, Button button) {
		// The tap point is the panel offset plus the button's position plus half its up texture's
		// size; for a panel at x 0, a button at x 100 and 80 wide gives x 140.
		tap(panel.offsetX + button.x + button.upTexture.width / 2, panel.offsetYBase + button.y + button.upTexture.height / 2);
	}

	/** The panel's button with this kind, variant or action (the first of several). */
	public static Button button(WidgetGroup panel, int code) {
		for (Object child : panel.children) {
			// The code is read from kind, variant or actionType, depending on the button's class.
			int kind = child instanceof MainMenuButton ? ((MainMenuButton) child).kind : child instanceof GunButton ? ((GunButton) child).variant : child instanceof OptionButton ? ((OptionButton) child).actionType : ((MenuButton) child).actionType;
			if (kind == code) {
				return (Button) child;
			}
		}
		// Returns null when no child has the code.
		return null;
	}

	/** Taps the button with this kind, variant or action on the panel on screen. */
	public void tap(WidgetGroup panel, int code) {
		tap(panel, button(panel, code));
	}

	/** Puts the level where all its waves are out and every duck is down: the next tick ends it. */
	public void clearLevel() {
		// Setting the wave index to the number of waves marks every wave as sent.
		this.scene.wavePlan.wave = this.scene.wavePlan.sizes.length;
		// Removing from the end keeps the remaining indices valid, and each removed duck also goes
		// through removeEnemy.
		for (int i = this.scene.enemies.size() - 1; i >= 0; --i) {
			GameScene.removeEnemy((FlyingSprite) this.scene.enemies.remove(i));
		}
	}

	/** The main menu's Play, then the gun screen's Start: the level begins with the equipped gun. */
	public void startLevel() {
		tap(this.scene.mainPanel, 0);
		tap(this.scene.gunSelectPanel, 2);
	}

	public void close() {
		// The activity is torn down in lifecycle order: pause, stop, destroy.
		this.controller.pause().stop().destroy();
	}
}
