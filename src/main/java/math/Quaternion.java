/*
 * A mutable rotation quaternion that can be built from an axis and angle, Euler angles, a matrix
 * or its three axes, can be composed in its own frame, and yields the rotated axes that
 * Matrix4.setToTransform writes as matrix columns. Setters return this for chaining, and the
 * nested Pool lends temporaries.
 */
package math;

import java.util.ArrayList;

/** A rotation as a unit quaternion; new ones are the identity. */
public final class Quaternion {
    /** Lends temporaries for use on the GL thread. */
    public static final Pool pool = new Pool();

    public float x, y, z, w = 1;

    public static final class Pool {
        private final ArrayList<Quaternion> free = new ArrayList<>();

        public Quaternion obtain() {
            // A quaternion returned by obtain keeps its old value; a quaternion freed twice would
            // be lent to two callers.
            int last = free.size() - 1;
            return last < 0 ? new Quaternion() : free.remove(last);
        }

        public void free(Quaternion quaternion) {
            free.add(quaternion);
        }
    }

    public Quaternion set(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
        return this;
    }

    public Quaternion set(Quaternion other) {
        return set(other.x, other.y, other.z, other.w);
    }

    /** A turn of radians about axis (any length but zero). */
    public Quaternion setFromAxisAngle(float radians, Vector3 axis) {
        // Dividing the sine by the axis length normalises the axis in the same step. Example: π
        // radians about (0, 2, 0) gives s = 1 / 2, so the result is (0, 1, 0, cos(π/2)), close to
        // (0, 1, 0, 0).
        float s = (float) Math.sin(radians / 2) / axis.length();
        return set(axis.x * s, axis.y * s, axis.z * s, (float) Math.cos(radians / 2));
    }

    /** Turns of angles.x, then angles.y, then angles.z degrees about the fixed X, Y and Z axes. */
    public Quaternion setFromEuler(Vector3 angles) {
        double hx = Math.toRadians(angles.x) / 2, hy = Math.toRadians(angles.y) / 2, hz = Math.toRadians(angles.z) / 2;
        // Example: angles (90, 0, 0) give sx = cx ≈ 0.7071 and sy = sz = 0, so the result is
        // (0.7071, 0, 0, 0.7071), a quarter turn about X.
        float sx = (float) Math.sin(hx), cx = (float) Math.cos(hx);
        float sy = (float) Math.sin(hy), cy = (float) Math.cos(hy);
        float sz = (float) Math.sin(hz), cz = (float) Math.cos(hz);
        // qz · qy · qx
        return set(cz * cy * sx - sz * sy * cx, cz * sy * cx + sz * cy * sx, sz * cy * cx - cz * sy * sx, cz * cy * cx + sz * sy * sx);
    }

    /** this = this · other: other's turn is made in this rotation's frame. */
    public Quaternion multiply(Quaternion o) {
        // All four expressions use the old x, y, z and w, because Java evaluates every argument
        // before set runs; swapping the operands would apply o's turn in the world frame instead.
        return set(w * o.x + x * o.w + y * o.z - z * o.y,
                w * o.y - x * o.z + y * o.w + z * o.x,
                w * o.z + x * o.y - y * o.x + z * o.w,
                w * o.w - x * o.x - y * o.y - z * o.z);
    }

    /** The rotation part of a transform; scale in its columns is divided out. */
    public Quaternion setFromMatrix(Matrix4 matrix) {
        float[] v = matrix.values;
        // Each column length is that axis's scale factor, and it must be nonzero for the divisions
        // below.
        float sx = (float) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
        float sy = (float) Math.sqrt(v[4] * v[4] + v[5] * v[5] + v[6] * v[6]);
        float sz = (float) Math.sqrt(v[8] * v[8] + v[9] * v[9] + v[10] * v[10]);
        return setFromAxes(v[0] / sx, v[4] / sy, v[8] / sz, v[1] / sx, v[5] / sy, v[9] / sz, v[2] / sx, v[6] / sy, v[10] / sz);
    }

    /** From a rotation matrix given row by row, so its columns are the rotated X, Y and Z axes. */
    public Quaternion setFromAxes(float m00, float m01, float m02, float m10, float m11, float m12, float m20, float m21, float m22) {
        // Picks, from the trace and the three diagonal entries, the case with the largest square
        // root, which keeps the divisor away from zero. Example: the identity has trace 3, so s =
        // 0.5 / 2 = 0.25 and the result is (0, 0, 0, 1).
        float trace = m00 + m11 + m22;
        if (trace > 0) {
            float s = 0.5f / (float) Math.sqrt(trace + 1);
            return set((m21 - m12) * s, (m02 - m20) * s, (m10 - m01) * s, 0.25f / s);
        }
        if (m00 > m11 && m00 > m22) {
            float s = 2 * (float) Math.sqrt(1 + m00 - m11 - m22);
            return set(0.25f * s, (m01 + m10) / s, (m02 + m20) / s, (m21 - m12) / s);
        }
        if (m11 > m22) {
            float s = 2 * (float) Math.sqrt(1 + m11 - m00 - m22);
            return set((m01 + m10) / s, 0.25f * s, (m12 + m21) / s, (m02 - m20) / s);
        }
        float s = 2 * (float) Math.sqrt(1 + m22 - m00 - m11);
        return set((m02 + m20) / s, (m12 + m21) / s, 0.25f * s, (m10 - m01) / s);
    }

    /** Column index (0, 1 or 2) of the rotation matrix: where the X, Y or Z axis turns to. */
    public Vector3 getAxis(int index, Vector3 out) {
        // Each case is one column of the quaternion's rotation matrix; any index other than 0 or 1
        // gives the Z column. Example: the identity (0, 0, 0, 1) gives the unit axes.
        switch (index) {
            case 0:
                return out.set(1 - 2 * (y * y + z * z), 2 * (x * y + w * z), 2 * (x * z - w * y));
            case 1:
                return out.set(2 * (x * y - w * z), 1 - 2 * (x * x + z * z), 2 * (y * z + w * x));
            default:
                return out.set(2 * (x * z + w * y), 2 * (y * z - w * x), 1 - 2 * (x * x + y * y));
        }
    }
}
