/*
 * Mutable float pair that VertexArrays.setVertex writes into the texture coordinates.
 */
package coords;

/** A texture coordinate. */
public final class Uv {
    public float u, v;
}
