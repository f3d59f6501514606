/*
 * Holds one gun's fixed table values, picked by index 0 to 3, and its changing level, lock, ammo
 * and derived stats. A subclass such as GunClass fills level, damage, maxDamage and upgradeCost
 * through its own setLevel.
 */
package gun;

/**
 * One of the four guns (0 Shot Gun, 1 Mini Gun, 2 Machine Gun, 3 Flame Gun) with its level and
 * the stats that follow from it. Gun 3 fires several bullets at once and has no level cap.
 */
public class GunData {
	
	// base damage by gun: the damage at level 1 and the start of the equip screen's damage bar
	public static final int[] BASE_DAMAGE = { 32, 125, 250, 500 };
	public static final int[] MAX_AMMO = { 6, 8, 10, 12 };
	public static final int[] HIT_MODE = { 2, 1, 0, 0 };
	public static final int[] UNLOCK_COST = { 0, 2000, 6000, 15000 };
	// the upgrade from level n costs n times this
	public static final int[] UPGRADE_COST = { 50, 100, 150, 200 };
	
	public final int index;
	public int level;
	public boolean locked;
	public int ammo;
	public int damage;
	public int unlockCost;
	public int upgradeCost;
	// the damage at the level cap: the end of the equip screen's damage bar
	public int maxDamage;
	
	public GunData(final int index) {
		// index must be 0 to 3 or the table lookups throw. The magazine starts full and locked
		// starts false, while level, damage, upgradeCost and maxDamage stay 0 until a subclass
		// sets them; for example, gun 1 starts with 8 rounds and unlockCost 2000.
		this.index = index;
		this.unlockCost = UNLOCK_COST[index];
		this.ammo = this.maxAmmo();
	}
	
	public int getIndex() {
		return this.index;
	}
	
	/** The gun's tier; 3 is the multi-bullet gun. */
	public int stage() {
		return this.index;
	}
	
	public int maxLevel() {
		// The cap is 30 for every index, so GunClass spreads maxDamage over 29 steps.
		return 30;
	}
	
	public int maxAmmo() {
		return MAX_AMMO[this.index];
	}
	
	/** Rounds left in the magazine. */
	public int ammoLeft() {
		return this.ammo;
	}
	
	/** How GameScene.hitTest matches a shot: 0 the point, 1 a 10-unit square, 2 a 20-unit square. */
	public int hitMode() {
		return HIT_MODE[this.index];
	}
}
