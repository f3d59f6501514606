/*
 * Plain holder for a scene's render pipeline, its look-at camera and a setup timestamp. It has no
 * logic, so callers fill and read the fields.
 */
package app.game;

import render.camera.LookAtCamera;

import scenegraph.RenderPipeline;

/**
 * A 3D scene: what it draws (renderQueue) and the camera it is seen through. Both are made anew
 * with each GL context.
 */
public class GameBase {
    public RenderPipeline renderQueue;
    public LookAtCamera camera;
    /** When the scene was last set up, in System.currentTimeMillis time; written under this object's lock. */
    public long startTime;
}
