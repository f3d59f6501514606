/*
 * Builds four GunClass entries and fills them from the stored levels at construction; load can run
 * again to read the levels anew.
 */
package gun;

import android.content.Context;

import java.util.Map;

import util.GridMath;

/**
 * The four guns, read from the stored gun levels. Gun 0 is always unlocked; another gun is locked
 * until a level is stored for it.
 */
public final class GunCatalog {
	
	public static GunCatalog instance;
	
	public final GunData[] guns = new GunData[4];
	
	// what the last unlock or upgrade was, for analytics ("gunName", "gunLevel")
	public Map params;
	
	public GunCatalog(final Context context) {
		for (int i = 0; i < this.guns.length; ++i) {
			this.guns[i] = new GunClass(i);
		}
		this.load(context);
	}
	
	/** Returns the catalog's own entry, so changes made to it are seen by every holder. */
	public GunData getGun(final int index) {
		return this.guns[index];
	}
	
	public void load(final Context context) {
		for (int i = 0; i < this.guns.length; ++i) {
			final int level = GridMath.loadGunLevel(i, context);
			final GunClass gun = (GunClass) this.guns[i];
			// A stored level of 0 or less locks guns 1 to 3, but never gun 0.
			gun.locked = i > 0 && level <= 0;
			// The level is at least 1, so locked guns still get level 1.
			gun.setLevel(level > 0 ? level : 1);
		}
	}
}
