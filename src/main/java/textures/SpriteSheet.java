/*
 * Groups textures under one name and forwards invalidate and upload to each child in list order.
 */
package textures;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/** A named group of textures, which models find by their names. */
public final class SpriteSheet extends Resource {
    public final ArrayList children = new ArrayList();

    @Override
    public int getKind() {
        return 1;
    }

    @Override
    public void invalidate() {
        for (Object child : children) {
            ((Resource) child).invalidate();
        }
    }

    @Override
    public void upload(GL10 gl) {
        for (Object child : children) {
            ((Resource) child).upload(gl);
        }
    }
}
