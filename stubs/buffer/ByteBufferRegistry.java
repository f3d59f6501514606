// Stand-in for the flatbuffers UTF-8 codec holder that a table sets up once; nothing here reads it.
package buffer;

public class ByteBufferRegistry {
    public static ByteBufferRegistry instance;
}
