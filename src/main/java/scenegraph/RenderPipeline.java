/*
 * Holds a scene's roots, the flattened list of its nodes, and the renderer whose buckets collect
 * fills.
 */
package scenegraph;

import java.util.ArrayList;

import engine.Renderer;

/** What a 3D scene draws each frame: its root nodes, and the renderer that draws them. */
public final class RenderPipeline {
    public final ArrayList roots = new ArrayList();
    /** The nodes reached by collect, parents before their children. */
    public final ArrayList collectedNodes = new ArrayList();
    public final ArrayList extraNodes = new ArrayList();
    public final Renderer renderer = new Renderer();

    /**
     * Adds root and every node below it to collectedNodes, so that their world transforms are kept
     * current (a shot reads the world position of the hidden muzzle flash), and puts the tracked
     * renderables of active nodes, outside inactive subtrees, into the renderer's groups.
     */
    public void collect(SceneNode root) {
        collect(root, true);
    }

    private void collect(SceneNode node, boolean shown) {
        // Once an ancestor is inactive, shown stays false for the rest of that subtree, yet every
        // node is still appended so its transform can be updated. Appending in preorder keeps each
        // parent ahead of its children, which updateWorldTransform needs. Nothing here clears
        // either list.
        shown &= node.active;
        collectedNodes.add(node);
        if (shown && node.tracked && node.renderable != null) {
            renderer.buckets.register(node.renderable);
        }
        if (node.children != null) {
            for (SceneNode child : node.children) {
                collect(child, shown);
            }
        }
    }
}
