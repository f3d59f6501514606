package util;

import java.nio.ByteBuffer;

/**
 * Buffers that OpenGL can read: GL's pointer calls take direct buffers only.
 */
public final class NativeBuffers {

	public static ByteBuffer allocate(int bytes) {
		return ByteBuffer.allocateDirect(bytes);
	}
}
