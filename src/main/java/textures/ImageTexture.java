/*
 * Loads a texture from an image file. upload decodes the file into a bitmap, creates a GL texture
 * name, stores that name in id and copies the pixels in. The key is the file's path.
 */
package textures;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import assets.FileSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import javax.microedition.khronos.opengles.GL10;

import resources.Texture;

/** A texture read from an image file, keyed by its path. */
public class ImageTexture extends Texture {
    public final FileSource source;

    public ImageTexture(FileSource source) {
        this.source = source;
        name = source.path;
    }

    @Override
    public void upload(GL10 gl) {
        Bitmap bitmap;
        // The stream closes before any GL call; a read failure is rethrown unchecked before a
        // texture name is created.
        try (InputStream in = source.open()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        int[] ids = new int[1];
        gl.glGenTextures(1, ids, 0);
        id = ids[0];
        // Binding comes first because the filter settings and the image go to whichever texture is
        // bound.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, id);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        // The pixels now live in GL, so the bitmap's memory is released right away.
        bitmap.recycle();
    }
}
