/*
 * A renderable of type 1 that holds a geometry and an appearance.
 */
package scenegraph;

import geometry.Geometry;

import material.Appearance;

/** A textured triangle mesh: geometry drawn with an appearance. */
public class Mesh extends Renderable {
    public Appearance appearance;
    public Geometry geometry;

    public Mesh() {
        type = 1;
    }

    @Override
    public Renderable createInstance() {
        // The copy shares geometry and appearance by reference and has no node until the caller
        // sets one, as SceneNode.duplicate does.
        Mesh instance = new Mesh();
        instance.appearance = appearance;
        instance.geometry = geometry;
        return instance;
    }
}
