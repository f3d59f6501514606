/*
 * Wraps a path so it can be opened, listed or read whole; every method goes through
 * AppContext.assets, whatever kind holds.
 */
package assets;

import app.duck.scene.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/** A file the engine reads; kind 1 is an asset of the APK, read through AppContext.assets. */
public final class FileSource {
    public final String path;
    public final int kind;

    public FileSource(String path, int kind) {
        this.path = path;
        this.kind = kind;
    }

    /**
     * Each call opens a fresh stream, which the caller must close.
     */
    public InputStream open() throws IOException {
        return AppContext.assets.open(path);
    }

    /** The names in this directory. */
    public String[] list() throws IOException {
        return AppContext.assets.list(path);
    }

    /** The whole file with each byte as one char (ISO-8859-1), so binary content survives. */
    public String readString() {
        // The try-with-resources closes the stream even when reading fails.
        try (InputStream in = open()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int read; (read = in.read(chunk)) != -1; ) {
                out.write(chunk, 0, read);
            }
            // ISO-8859-1 maps each byte from 0 to 255 to the char of the same value, so getBytes
            // with that charset gives the bytes back.
            return out.toString(StandardCharsets.ISO_8859_1.name());
        } catch (IOException e) {
            // Rethrown unchecked, so readString declares no IOException.
            throw new UncheckedIOException(e);
        }
    }
}
