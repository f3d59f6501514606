/*
 * A plane kept as a normal vector and one distance value.
 */
package math;

/** The points p with normal · p = distance. */
public final class Plane {
    public final Vector3 normal = new Vector3();
    public float distance;
}
