package motion;

import scenegraph.BaseRenderer;

/** A skeleton read from a model: its root bone. */
public final class MotionEntry {
    public Motion motion;

    /** The bone with this id, searched depth first from the root, or null. */
    public BaseRenderer findAt(long id) {
        return findAt(motion, id);
    }

    private static BaseRenderer findAt(BaseRenderer bone, long id) {
        if (bone.id == id) {
            return bone;
        }
        if (bone.children != null) {
            for (BaseRenderer child : bone.children) {
                BaseRenderer found = findAt(child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
