/*
 * Builds particle quads from a spec's rotation and two edge vectors. Each half edge is turned by
 * the quaternion's matrix columns, and the four corners are written as vertex positions. Temporary
 * vectors come from the Vector3 pool and all go back before the method returns.
 */
package particles;

import coords.Uv;

import emitter.ParticleSpec;

import geometry.Geometry;

import math.Quaternion;
import math.Vector3;

/** Writes particle quads into a geometry. The shared temporaries are for the GL thread. */
public final class ParticleUtil {
    public static final Quaternion transform = new Quaternion();
    public static final Uv uv = new Uv();

    /**
     * Sets the positions of quad number quad (vertices 4·quad to 4·quad + 3) to the corners of the
     * rectangle spanned by widthAxis and heightAxis, centred on the origin and turned by the spec's
     * rotation: (-w - h), (w - h), (w + h), (-w + h) with w and h half the axes.
     */
    public static void addQuad(int quad, ParticleSpec spec, Vector3 widthAxis, Vector3 heightAxis, Geometry geometry) {
        Vector3 w = Vector3.obtain();
        Vector3 h = Vector3.obtain();
        Vector3 corner = Vector3.obtain();
        rotate(spec.rotation, w.set(widthAxis).scale(0.5f));
        rotate(spec.rotation, h.set(heightAxis).scale(0.5f));
        for (int i = 0; i < 4; i++) {
            // For i = 0 to 3 the signs are (-1, -1), (1, -1), (1, 1) and (-1, 1). Example: axes
            // (2, 0, 0) and (0, 4, 0) with no turn give the corners (-1, -2, 0), (1, -2, 0), (1,
            // 2, 0) and (-1, 2, 0).
            float sw = i == 1 || i == 2 ? 1 : -1;
            float sh = i >= 2 ? 1 : -1;
            corner.set(w.x * sw + h.x * sh, w.y * sw + h.y * sh, w.z * sw + h.z * sh);
            geometry.vertices.setVertex(quad * 4 + i, corner, null, null);
        }
        Vector3.free(corner);
        Vector3.free(h);
        Vector3.free(w);
    }

    private static void rotate(Quaternion rotation, Vector3 vector) {
        Vector3 axis = Vector3.obtain();
        // The components are saved before vector is overwritten, because the result is x · column
        // 0 + y · column 1 + z · column 2, the rotation matrix times the vector.
        float x = vector.x, y = vector.y, z = vector.z;
        vector.set(rotation.getAxis(0, axis)).scale(x);
        vector.add(rotation.getAxis(1, axis).scale(y));
        vector.add(rotation.getAxis(2, axis).scale(z));
        Vector3.free(axis);
    }
}
