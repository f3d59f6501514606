/*
 * Wraps the app's default SharedPreferences in static helpers that the game calls with any
 * Context. Every helper calls init first, so prefs is fresh for that context even if init was
 * never called before. Callers that use prefs or editor directly must call init themselves first.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The game's stored settings and progress, in the app's default preferences: the coin balance,
 * each gun's level, and the music and sound switches. Callers also read and write their own keys
 * ("GameLevel", "GunType", "TutorialShowed", "Payed") through prefs and editor after init.
 */
public final class GridMath {
	
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor editor;
	
	public static void init(final Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	/** Music is on until the player turns it off. */
	public static boolean isMusicEnabled(final Context context) {
		init(context);
		return prefs.getBoolean("MusicEnabled", true);
	}
	
	/** Sound effects are on until the player turns them off. */
	public static boolean isSoundEnabled(final Context context) {
		init(context);
		return prefs.getBoolean("SoundEnabled", true);
	}
	
	/** The coin balance (the scene's score). */
	public static int loadScore(final Context context) {
		init(context);
		return prefs.getInt("Coins", 0);
	}
	
	public static void saveScore(final Context context, final int coins) {
		init(context);
		// editor is shared static state that each save replaces; commit writes synchronously
		// before it returns.
		editor = prefs.edit();
		editor.putInt("Coins", coins);
		editor.commit();
	}
	
	/** The stored level of gun gunIndex; 0 (or nothing stored) means not unlocked. */
	public static int loadGunLevel(final int gunIndex, final Context context) {
		init(context);
		// Keys are built per gun; for example, index 2 uses GunLevel2.
		return prefs.getInt("GunLevel" + gunIndex, 0);
	}
	
	public static void saveGunLevel(final int gunIndex, final int level, final Context context) {
		init(context);
		editor = prefs.edit();
		editor.putInt("GunLevel" + gunIndex, level);
		editor.commit();
	}
}
