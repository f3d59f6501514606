/*
 * A plain mutable holder that Matrix4.transform reads and writes.
 */
package math;

/** A homogeneous point: x, y, z and w. */
public final class Vector4 {
    public float x, y, z, w;
}
