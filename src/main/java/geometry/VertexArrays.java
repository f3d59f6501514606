/*
 * Holds a mesh's per-vertex data in direct, native-order float buffers for GL. A model file
 * supplies positions and texture coordinates with no colour array. The no-argument form allocates
 * all three arrays for CAPACITY vertices, which setVertex fills by index.
 */
package geometry;

import coords.Uv;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import math.Color;
import math.Vector3;

import mesh.VertexAttribute;

/** Per-vertex arrays in direct buffers for GL: positions (3 floats), texture coordinates (2), colours (4). */
public final class VertexArrays {
    /** Vertices that a builder made with new VertexArrays() can hold. */
    public static final int CAPACITY = 8;

    public final VertexAttribute positions;
    public final VertexAttribute texCoords;
    public final VertexAttribute colors;
    public boolean hasTexCoords;
    public boolean hasColors;

    /** Arrays read from a model file. */
    public VertexArrays(VertexAttribute texCoords, VertexAttribute positions) {
        this.positions = positions;
        this.texCoords = texCoords;
        // No colour array here, so hasColors stays false and rewind skips colors.
        this.colors = null;
        hasTexCoords = true;
    }

    /** Empty arrays for CAPACITY vertices, filled with setVertex. */
    public VertexArrays() {
        // Sized in floats per vertex: 8 vertices give 24 position floats, 16 coordinate floats and
        // 32 colour floats.
        positions = new VertexAttribute(floats(CAPACITY * 3), CAPACITY, 1);
        texCoords = new VertexAttribute(floats(CAPACITY * 2), CAPACITY, 2);
        colors = new VertexAttribute(floats(CAPACITY * 4), CAPACITY, 3);
        hasTexCoords = true;
    }

    private static FloatBuffer floats(int count) {
        // 4 bytes per float; GL10 pointer calls read direct, native-order memory.
        return ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public void rewind() {
        positions.buffer.position(0);
        texCoords.buffer.position(0);
        if (colors != null) {
            colors.buffer.position(0);
        }
    }

    /** Writes vertex index; a null part is left as it was. */
    public void setVertex(int index, Vector3 position, Uv uv, Color color) {
        if (position != null) {
            // Absolute puts leave buffer positions alone. Vertex 2 writes floats 6 to 8, and an
            // index past the buffer's limit throws IndexOutOfBoundsException.
            positions.buffer.put(index * 3, position.x).put(index * 3 + 1, position.y).put(index * 3 + 2, position.z);
        }
        if (uv != null) {
            texCoords.buffer.put(index * 2, uv.u).put(index * 2 + 1, uv.v);
        }
        if (color != null) {
            colors.buffer.put(index * 4, color.red).put(index * 4 + 1, color.green).put(index * 4 + 2, color.blue).put(index * 4 + 3, color.alpha);
            // Never cleared, so one coloured vertex marks the whole array as coloured.
            hasColors = true;
        }
    }
}
