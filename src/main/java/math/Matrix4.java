/*
 * A mutable 4x4 float matrix with setters for identity, scale, Euler rotation,
 * translation-rotation-scale, look-at and inverse, plus transforms of points and vectors. Most
 * setters return this, so calls can be chained. A static pool and a static product array provide
 * scratch storage without allocation, and that shared state is why these calls belong to one
 * thread.
 */
package math;

import android.opengl.Matrix;

import java.util.ArrayList;

/**
 * A 4x4 matrix stored column-major as OpenGL and android.opengl.Matrix read it: the translation is
 * in values[12..14]. New ones are the identity.
 */
public final class Matrix4 {
    /** Never written to. */
    public static final Matrix4 IDENTITY = new Matrix4();
    private static final ArrayList<Matrix4> pool = new ArrayList<>();
    private static final float[] product = new float[16];

    public final float[] values = new float[16];

    public Matrix4() {
        Matrix.setIdentityM(values, 0);
    }

    /** A temporary for the GL thread, with any content; give it back with free. */
    public static Matrix4 obtain() {
        // Takes the last freed matrix, or builds a new one when the pool is empty; a reused matrix
        // keeps whatever values it last held, so set it before reading.
        int last = pool.size() - 1;
        return last < 0 ? new Matrix4() : pool.remove(last);
    }

    public static void free(Matrix4 matrix) {
        // Free each borrowed matrix once and stop using it afterwards; a matrix freed twice would
        // later be lent to two borrowers.
        pool.add(matrix);
    }

    /** out = a · b; out may be a or b. */
    public static void multiply(Matrix4 a, Matrix4 b, Matrix4 out) {
        // multiplyMM must not write into an array it reads, so the product goes to the shared
        // scratch array first and is copied out afterwards, which is what lets out be a or b.
        Matrix.multiplyMM(product, 0, a.values, 0, b.values, 0);
        System.arraycopy(product, 0, out.values, 0, 16);
    }

    public Matrix4 setFrom(Matrix4 other) {
        System.arraycopy(other.values, 0, values, 0, 16);
        return this;
    }

    public Matrix4 setToIdentity() {
        Matrix.setIdentityM(values, 0);
        return this;
    }

    public Matrix4 setToScaling(Vector3 scale) {
        Matrix.setIdentityM(values, 0);
        values[0] = scale.x;
        values[5] = scale.y;
        values[10] = scale.z;
        return this;
    }

    /** A rotation by Euler angles in degrees, as Quaternion.setFromEuler. */
    public Matrix4 setToRotation(Vector3 angles) {
        // The pooled quaternion may hold anything, but setFromEuler overwrites all four
        // components; a zero position and unit scale leave a pure rotation.
        Quaternion rotation = Quaternion.pool.obtain();
        Vector3 one = Vector3.obtain().set(1, 1, 1);
        Vector3 zero = Vector3.obtain().set(0, 0, 0);
        setToTransform(zero, rotation.setFromEuler(angles), one);
        Vector3.free(zero);
        Vector3.free(one);
        Quaternion.pool.free(rotation);
        return this;
    }

    /** Translation · rotation · scale. */
    public Matrix4 setToTransform(Vector3 position, Quaternion rotation, Vector3 scale) {
        Vector3 axis = Vector3.obtain();
        // Each column is a rotated axis stretched by one scale component, giving the rotation
        // times a diagonal scale. Example: identity rotation, scale (2, 3, 4) and position (5, 6,
        // 7) give values[0] = 2, values[5] = 3, values[10] = 4 and values[12..14] = 5, 6, 7.
        rotation.getAxis(0, axis).scale(scale.x);
        values[0] = axis.x; values[1] = axis.y; values[2] = axis.z; values[3] = 0;
        rotation.getAxis(1, axis).scale(scale.y);
        values[4] = axis.x; values[5] = axis.y; values[6] = axis.z; values[7] = 0;
        rotation.getAxis(2, axis).scale(scale.z);
        values[8] = axis.x; values[9] = axis.y; values[10] = axis.z; values[11] = 0;
        values[12] = position.x; values[13] = position.y; values[14] = position.z; values[15] = 1;
        Vector3.free(axis);
        return this;
    }

    /** A view matrix for an eye at eye looking at center with up as the upward direction. */
    public Matrix4 setLookAt(Vector3 eye, Vector3 center, Vector3 up) {
        Matrix.setLookAtM(values, 0, eye.x, eye.y, eye.z, center.x, center.y, center.z, up.x, up.y, up.z);
        return this;
    }

    /** out = the inverse of this; this is left as it was. */
    public Matrix4 invert(Matrix4 out) {
        Matrix.invertM(out.values, 0, values, 0);
        return out;
    }

    /** out = this · in; out may be in. */
    public Vector4 transform(Vector4 in, Vector4 out) {
        float[] m = values;
        // The inputs are copied to locals first, so writing out.x cannot change the y, z and w
        // still to be read when out is in.
        float x = in.x, y = in.y, z = in.z, w = in.w;
        out.x = m[0] * x + m[4] * y + m[8] * z + m[12] * w;
        out.y = m[1] * x + m[5] * y + m[9] * z + m[13] * w;
        out.z = m[2] * x + m[6] * y + m[10] * z + m[14] * w;
        out.w = m[3] * x + m[7] * y + m[11] * z + m[15] * w;
        return out;
    }

    /** out = this · (in, 1) without the divide by w; out may be in. */
    public Vector3 transformPoint(Vector3 in, Vector3 out) {
        float[] m = values;
        float x = in.x, y = in.y, z = in.z;
        // Treats in as a point with w = 1, so the translation column is added; the w row is never
        // computed, which is exact only when the bottom row is 0, 0, 0, 1, as setToTransform
        // leaves it.
        return out.set(m[0] * x + m[4] * y + m[8] * z + m[12],
                m[1] * x + m[5] * y + m[9] * z + m[13],
                m[2] * x + m[6] * y + m[10] * z + m[14]);
    }

    public Vector3 getTranslation(Vector3 out) {
        return out.set(values[12], values[13], values[14]);
    }
}
