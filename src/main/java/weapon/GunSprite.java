/*
 * A plain, mutable position and on-off flag for one gun.
 */
package weapon;

/**
 * A gun's place on the play field; the equip screen's Start makes the equipped gun's one active at
 * (400, 200).
 */
public final class GunSprite {
	
	public boolean active;
	public float x;
	public float y;
}
