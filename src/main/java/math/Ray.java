/*
 * A ray kept as two mutable vectors; nothing here normalises direction.
 */
package math;

/** A half line from origin along direction. */
public final class Ray {
    public final Vector3 origin = new Vector3();
    public final Vector3 direction = new Vector3();
}
