/*
 * Plays one scripted session through GameDriver, pressing Back after each step and checking which
 * panel GameScene.currentPanel holds. The steps build on each other: each tap leaves the scene in
 * the state the next Back is checked against, so reordering them changes what Back is expected to
 * do.
 */
package com.pridetia.ggabsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import app.duck.scene.GameScene;
import app.start.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Back key in every state of the game, as DuckAcitivity.onKeyDown routes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BackKeyTest {

	@Test
	public void backLeadsOutOfEachPanelPausesPlayAndAsksBeforeLeavingTheGame() {
		// commit, unlike apply, writes the flag synchronously, so it is stored before launch
		// starts the game.
		GameDriver.prefs().edit().putBoolean("TutorialShowed", true).commit();
		GameDriver game = GameDriver.launch();
		GameScene scene = game.scene;

		game.back();
		assertSame(scene.mainPanel, GameScene.currentPanel);
		assertEquals("Exit", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		game.tap(scene.mainPanel, 1);
		game.frames(5);
		game.back();
		assertSame(scene.mainPanel, GameScene.currentPanel);
		assertEquals(-600, scene.helpPanel.offsetY);

		game.tap(scene.mainPanel, 0);
		game.back();
		assertSame(scene.mainPanel, GameScene.currentPanel);

		game.tap(scene.mainPanel, 0);
		game.tap(150, 78);
		assertSame(scene.shopPanel, GameScene.currentPanel);
		game.back();
		assertSame(scene.gunSelectPanel, GameScene.currentPanel);

		game.tap(scene.gunSelectPanel, 2);
		// With no panel current, Back brings up the pause panel, and a second Back keeps the pause
		// panel open rather than closing it.
		assertNull(GameScene.currentPanel);
		game.back();
		assertSame(scene.pausePanel, GameScene.currentPanel);
		game.back();
		assertSame(scene.pausePanel, GameScene.currentPanel);

		game.tap(scene.pausePanel, 4);
		game.clearLevel();
		game.ticks(1);
		assertSame(scene.gameOverPanel, GameScene.currentPanel);
		// Back from game over returns to the main panel instead of asking to exit, and the
		// activity stays open.
		game.back();
		assertSame(scene.mainPanel, GameScene.currentPanel);
		assertFalse(game.activity.isFinishing());
		game.close();
	}
}
