package motion;

import scenegraph.SceneNode;

/** A skeleton read from a model: its root bone. */
public final class MotionEntry {
    public Bone motion;

    /** The bone with this id, searched depth first from the root, or null. */
    public SceneNode findAt(long id) {
        return findAt(motion, id);
    }

    private static SceneNode findAt(SceneNode bone, long id) {
        if (bone.id == id) {
            return bone;
        }
        if (bone.children != null) {
            for (SceneNode child : bone.children) {
                SceneNode found = findAt(child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
