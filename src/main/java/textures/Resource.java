/*
 * Base of everything the registry uploads: a name that doubles as the key, a kind that tells
 * single textures from groups, and the GL lifecycle pair invalidate and upload.
 */
package textures;

import javax.microedition.khronos.opengles.GL10;

/** Something the resource registry (resources.ResourceRegistry) keeps by key and uploads to GL. */
public abstract class Resource {
    public String name;

    public String getKey() {
        return name;
    }

    /** 0 for a texture, 1 for a group of textures (SpriteSheet). */
    public int getKind() {
        return 0;
    }

    /** Forgets the GL names of a lost context. */
    public abstract void invalidate();

    /** On the GL thread. */
    public abstract void upload(GL10 gl);
}
