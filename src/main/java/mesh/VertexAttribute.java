/*
 * An immutable record tying a float buffer to its count and usage code; the buffer's contents can
 * still change.
 */
package mesh;

import java.nio.FloatBuffer;

/** One per-vertex array of count vertices; usage says what it holds: 1 positions, 2 texture coordinates, 3 colours. */
public final class VertexAttribute {
    public final FloatBuffer buffer;
    public final int count;
    public final int usage;

    public VertexAttribute(FloatBuffer buffer, int count, int usage) {
        this.buffer = buffer;
        this.count = count;
        this.usage = usage;
    }
}
