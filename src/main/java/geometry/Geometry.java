/*
 * Bundles the vertex arrays and index buffer given at construction; color starts as opaque white,
 * with all four components at 1.
 */
package geometry;

import math.Color;

import mesh.IndexBuffer;

/** A triangle mesh: vertex arrays, the triangles' indices, and a colour used when vertices have none. */
public final class Geometry {
    public final VertexArrays vertices;
    public final IndexBuffer indices;
    public final Color color = new Color(1, 1, 1, 1);

    public Geometry(VertexArrays vertices, IndexBuffer indices) {
        this.vertices = vertices;
        this.indices = indices;
    }
}
