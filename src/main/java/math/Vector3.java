/*
 * A mutable float vector whose methods write into this or into an out argument and return it, so
 * calls can be chained. The static obtain and free pass through to one shared Vector3Pool.
 */
package math;

/**
 * A point or direction in 3D. obtain and free lend temporaries from a shared pool, for use on the
 * GL thread only.
 */
public final class Vector3 {
    public static final Vector3 UP = new Vector3(0, 1, 0);
    public static final Vector3 UNIT_X = new Vector3(1, 0, 0);
    public static final Vector3 UNIT_Z = new Vector3(0, 0, 1);
    public static final Vector3Pool pool = new Vector3Pool();

    public float x, y, z;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        set(x, y, z);
    }

    public static Vector3 obtain() {
        return pool.obtain();
    }

    public static void free(Vector3 vector) {
        pool.free(vector);
    }

    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Vector3 set(Vector3 other) {
        return set(other.x, other.y, other.z);
    }

    /**
     * scale, add and normalize all change this vector itself.
     */
    public Vector3 scale(float factor) {
        return set(x * factor, y * factor, z * factor);
    }

    public Vector3 add(Vector3 other) {
        return set(x + other.x, y + other.y, z + other.z);
    }

    /** out = this - other. */
    public Vector3 subtract(Vector3 other, Vector3 out) {
        return out.set(x - other.x, y - other.y, z - other.z);
    }

    /** out = this × other; out may be this or other. */
    public Vector3 cross(Vector3 other, Vector3 out) {
        // Every term is computed from the old components before set assigns them, which is what
        // allows out to be this or other.
        return out.set(y * other.z - z * other.y, z * other.x - x * other.z, x * other.y - y * other.x);
    }

    public float dot(Vector3 other) {
        return x * other.x + y * other.y + z * other.z;
    }

    public float length() {
        return (float) Math.sqrt(dot(this));
    }

    public Vector3 normalize() {
        // Divides by the length, so the vector must not be zero. Example: (3, 0, 4) has length 5
        // and becomes (0.6, 0, 0.8).
        return scale(1f / length());
    }
}
