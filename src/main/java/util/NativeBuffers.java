/*
 * Allocation returns direct buffers. The parcel writers frame each field as a header int, a length
 * int, then the content.
 */
package util;

import android.os.Parcel;

import java.nio.ByteBuffer;

/**
 * Buffers that OpenGL can read (GL's pointer calls take direct buffers only), and the writers of
 * a parcel's fields: two roles that callers import under this one name.
 */
public final class NativeBuffers {

	public static ByteBuffer allocate(int bytes) {
		// A direct buffer keeps ByteBuffer's default big-endian order.
		return ByteBuffer.allocateDirect(bytes);
	}

	/** Opens a field or object with this id: its header, then a size patched by finishObjectHeader. */
	public static int beginObjectHeader(Parcel parcel, int id) {
		parcel.writeInt(0xFFFF0000 | id);
		// Placeholder length. The returned position, just past it, is where the content starts.
		parcel.writeInt(0);
		return parcel.dataPosition();
	}

	/** Writes a string field; a null string writes nothing. */
	public static void writeString(Parcel parcel, int id, String value) {
		if (value != null) {
			int start = beginObjectHeader(parcel, id);
			parcel.writeString(value);
			finishObjectHeader(parcel, start);
		}
	}

	public static void finishObjectHeader(Parcel parcel, int start) {
		int end = parcel.dataPosition();
		// start - 4 is the placeholder's position. For example, content from 8 to 28 writes 20
		// there, and the position then returns to 28 for the next field.
		parcel.setDataPosition(start - 4);
		parcel.writeInt(end - start);
		parcel.setDataPosition(end);
	}
}
