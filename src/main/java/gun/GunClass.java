/*
 * Turns a gun's level into its current damage, its damage at level 30 and the cost of its next
 * upgrade, using the gun index both for the base tables and for the per-level step.
 */
package gun;

/**
 * A gun of a damage class: class 0 gains 28 damage a level, 1 gains 24, 2 gains 20, and 3 gains
 * 16 (the equip screen shows the same steps).
 */
public final class GunClass extends GunData {
	
	public static final int[] DAMAGE_STEP = { 28, 24, 20, 16 };
	
	public final int classType;
	
	public GunClass(final int index) {
		super(index);
		this.classType = index;
		// classType must already be set here, because setLevel reads it; level 1 gives exactly
		// BASE_DAMAGE.
		this.setLevel(1);
	}
	
	/** Stores a level and works out the stats that depend on it. */
	public void setLevel(final int level) {
		this.level = level;
		// Example, gun 2 at level 5: 250 + 4 × 20 = 330 damage, maxDamage 250 + 29 × 20 = 830,
		// upgrade cost 5 × 150 = 750; level is not checked against 1 to maxLevel.
		this.damage = BASE_DAMAGE[this.index] + (level - 1) * DAMAGE_STEP[this.classType];
		this.maxDamage = BASE_DAMAGE[this.index] + (this.maxLevel() - 1) * DAMAGE_STEP[this.classType];
		this.upgradeCost = level * UPGRADE_COST[this.index];
	}
}
