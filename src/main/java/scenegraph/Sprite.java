package scenegraph;

import geometry.Geometry;

import material.Appearance;

/** A textured triangle mesh: geometry drawn with an appearance. */
public class Sprite extends Renderable {
    public Appearance appearance;
    public Geometry geometry;

    public Sprite() {
        type = 1;
    }

    @Override
    public Renderable createInstance() {
        Sprite instance = new Sprite();
        instance.appearance = appearance;
        instance.geometry = geometry;
        return instance;
    }
}
