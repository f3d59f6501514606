/*
 * Static state only, with no methods: assets stays null and maxDimension zero until set, and
 * initialized starts false.
 */
package app.duck.scene;

import android.content.res.AssetManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide context the first game activity fixes once: the assets and the display's larger
 * side. The class itself is the lock for that set-up.
 */
public final class AppContext {
	
	public static final AtomicBoolean initialized = new AtomicBoolean(false);
	
	public static AssetManager assets;
	
	public static int maxDimension;
}
