/*
 * Wraps a short buffer of triangle indices with a triangle count, and can reverse the winding of
 * every triangle in place.
 */
package mesh;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/** Triangles as unsigned short vertex indices, three per triangle, in a direct buffer for GL. */
public final class IndexBuffer {
    public final ShortBuffer buffer;
    /** Triangles in buffer. */
    public int count;

    /** Room for the triangles of VertexArrays.CAPACITY vertices laid out as quads; none written. */
    public IndexBuffer() {
        // Allocates 24 bytes, room for 12 indices or four triangles, in native byte order as GL
        // reads them.
        this(ByteBuffer.allocateDirect(12 * 2).order(ByteOrder.nativeOrder()).asShortBuffer(), 0);
    }

    public IndexBuffer(ShortBuffer buffer, int count) {
        this.buffer = buffer;
        this.count = count;
    }

    /** Reverses the winding of every triangle, so faces turn the other way round. */
    public void flip() {
        // Keeps the first index of each triangle and swaps the other two, using absolute get and
        // put so the buffer position does not move. Example: (0, 1, 2) becomes (0, 2, 1).
        for (int i = 0; i < count * 3; i += 3) {
            short second = buffer.get(i + 1);
            buffer.put(i + 1, buffer.get(i + 2));
            buffer.put(i + 2, second);
        }
    }
}
