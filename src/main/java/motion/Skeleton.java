/*
 * Finds a bone by id with a recursive preorder walk that starts at root.
 */
package motion;

import scenegraph.SceneNode;

/** A skeleton read from a model: its root bone. */
public final class Skeleton {
    public Bone root;

    /** The bone with this id, searched depth first from the root, or null. */
    public SceneNode findBone(long id) {
        return findBone(root, id);
    }

    private static SceneNode findBone(SceneNode bone, long id) {
        // root must be set before the search. If two bones share an id, the first one reached
        // wins: a parent before its children, and earlier children before later ones.
        if (bone.id == id) {
            return bone;
        }
        if (bone.children != null) {
            for (SceneNode child : bone.children) {
                SceneNode found = findBone(child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
