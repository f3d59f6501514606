/*
 * Reads a table laid out in a ByteBuffer. init stores the table position and finds its vtable by
 * subtracting the int stored at the table start, and getShortField reads a 16-bit entry at a byte
 * offset into that vtable. Construction creates the shared ByteBufferRegistry when none exists
 * yet.
 */
package app.data.flatbuffer;

import java.nio.ByteBuffer;

import buffer.ByteBufferRegistry;

public abstract class ByteBufferTable {

    public ByteBuffer buffer;
    public int tablePos;
    public int vtableStart;
    public int vtableLength;

    public ByteBufferTable() {
        if (ByteBufferRegistry.instance == null) {
            ByteBufferRegistry.instance = new ByteBufferRegistry();
        }
    }

    public final int getShortField(int offset) {
        // Offsets at or past the vtable size read at init give 0 instead of touching the buffer.
        return offset < vtableLength ? buffer.getShort(offset + vtableStart) : 0;
    }

    public final void init(int pos, ByteBuffer byteBuffer) {
        buffer = byteBuffer;
        int vtableSize = 0;
        if (byteBuffer != null) {
            tablePos = pos;
            // the table starts with the relative offset of its vtable
            int vtableOffset = byteBuffer.getInt(pos);
            vtableSize = byteBuffer.getShort(pos - vtableOffset);
            vtableStart = pos - vtableOffset;
        } else {
            tablePos = 0;
            vtableStart = 0;
        }
        vtableLength = vtableSize;
    }
}
