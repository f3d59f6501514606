package motion;

import scenegraph.SceneNode;

/** A bone of a model's skeleton: a scene node whose children are its child bones. */
public final class Bone extends SceneNode {
}
