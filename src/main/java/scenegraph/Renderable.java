package scenegraph;

/** Something drawn at a node's world transform. */
public abstract class Renderable {
    /**
     * Points back to the owning node; createInstance leaves it unset for the caller to fill.
     */
    public SceneNode node;
    /** What kind of renderable this is, 1-based: 1 is a Mesh. */
    public int type;

    /** Another renderable drawing the same thing, not yet on any node. */
    public abstract Renderable createInstance();
}
