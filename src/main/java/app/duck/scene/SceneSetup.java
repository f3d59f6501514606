/*
 * The constructor's only work is to set the shared display, passing the config's height before its
 * width.
 */
package app.duck.scene;

import core.EngineGlobals;

import screen.Display;

/**
 * Sets the 3D layer up for the screen before the GL surface exists: its display is the game view,
 * the screen in landscape (the longer side across).
 */
public final class SceneSetup {
	
	public SceneSetup() {
		final ScreenConfig config = ScreenConfig.config;
		EngineGlobals.display = new Display(config.height, config.width);
	}
}
