/*
 * Holds a GL texture name and clears it on invalidate; upload does nothing here.
 */
package resources;

import javax.microedition.khronos.opengles.GL10;

import textures.Resource;

/** A GL texture: id is its texture name, 0 while it has none. A plain Texture has no image to upload. */
public class Texture extends Resource {
    public int id;

    @Override
    public void invalidate() {
        // GL never hands out 0 as a texture name.
        id = 0;
    }

    @Override
    public void upload(GL10 gl) {
    }
}
