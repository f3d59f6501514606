/*
 * Static helpers over a buffered stream: each reads an exact number of bytes through one loop,
 * interprets them as little-endian, and then either returns the value or copies floats into a
 * native-order direct buffer that GL can read. A stream that ends too soon always ends in
 * EOFException.
 */
package model.loader;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import math.Vector3;

/** Reads the little-endian values of a model file, and float arrays into direct buffers for GL. */
public final class ModelStreamReader {

    private static byte[] read(BufferedInputStream stream, int length) throws IOException {
        byte[] bytes = new byte[length];
        // One read call may return fewer bytes than asked for, so the loop runs until length bytes
        // are in; a result of -1 means the stream ended first.
        for (int done = 0; done < length; ) {
            int read = stream.read(bytes, done, length - done);
            if (read == -1) {
                throw new EOFException();
            }
            done += read;
        }
        return bytes;
    }

    private static ByteBuffer little(BufferedInputStream stream, int length) throws IOException {
        // Example: the bytes 01 00 00 00 read back as the int 1.
        return ByteBuffer.wrap(read(stream, length)).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** One signed byte: 0xFF is -1. */
    public static int readByte(BufferedInputStream stream) throws IOException {
        // Java bytes are signed, so widening to int keeps the sign.
        return read(stream, 1)[0];
    }

    public static int readInt(BufferedInputStream stream) throws IOException {
        return little(stream, 4).getInt();
    }

    public static long readLong(BufferedInputStream stream) throws IOException {
        return little(stream, 8).getLong();
    }

    public static float readFloat(BufferedInputStream stream) throws IOException {
        return little(stream, 4).getFloat();
    }

    public static void readVector3(BufferedInputStream stream, Vector3 out) throws IOException {
        ByteBuffer bytes = little(stream, 12);
        out.set(bytes.getFloat(), bytes.getFloat(), bytes.getFloat());
    }

    /** count floats in a direct buffer in native order, at position 0. */
    public static FloatBuffer readFloatBuffer(BufferedInputStream stream, int count) throws IOException {
        ByteBuffer bytes = little(stream, count * 4);
        // The file is little-endian but GL wants native order, so the values are copied from a
        // little-endian view into a new direct buffer. put leaves the position at count, hence the
        // reset. Example: count 3 reads 12 bytes.
        FloatBuffer floats = ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        floats.put(bytes.asFloatBuffer());
        floats.position(0);
        return floats;
    }

    public static void skip(BufferedInputStream stream, int count) throws IOException {
        // Reads the bytes and drops them, so skipping past the end also throws EOFException.
        read(stream, count);
    }
}
