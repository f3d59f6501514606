/*
 * Holds the state one pass needs and restores the fixed-function GL state the 2D layer expects.
 */
package engine;

import app.render.GlStateApplier;
import app.render.GlStateCache;
import app.render.RenderGroups;

import graphics.RenderState;

import material.Appearance;

import math.Matrix4;

import render.camera.LookAtCamera;

/**
 * Draws a RenderPipeline's groups: the GL state applier, the camera, the default appearance, and
 * whether the pass clears the screen first.
 */
public final class Renderer {
    public final RenderGroups buckets = new RenderGroups();
    public final GlStateApplier glState = new GlStateApplier();
    public LookAtCamera camera;
    /** Applied before the first renderable: depth tested and written, no culling, no blending. */
    public final Appearance appearance = new Appearance();
    public boolean clearEnabled = true;
    /** The state the 2D layer draws with: no depth test, premultiplied blending on. */
    private final RenderState flatState = new RenderState();

    public Renderer() {
        // Only these two fields differ from RenderState's defaults, so flatState still writes
        // depth, culls nothing and blends with mode 3, (ONE, ONE_MINUS_SRC_ALPHA).
        flatState.depthTestEnabled = false;
        flatState.blendMode = 3;
    }

    /**
     * Before and after a pass: puts GL in the 2D layer's state (premultiplied blending, no culling,
     * identity texture matrix) and has the applier's cache record it, since the 2D layer changes
     * GL state behind the cache.
     */
    public void reset() {
        GlStateCache cache = glState.cache;
        cache.matrixMode = -1;
        // 0 lies outside RenderState's 1-based cullMode and blendMode values, so these cache
        // entries match no state a RenderState can request.
        cache.cullMode = 0;
        cache.blendMode = 0;
        cache.depthEnabled = true;
        glState.applyState(flatState);
        // The texture matrix is reloaded only when the current unit is marked dirty, and the mark
        // is then cleared so the next reset skips it.
        if (cache.textureUnits.getCurrent().dirty) {
            glState.setTextureMatrix(Matrix4.IDENTITY);
            cache.textureUnits.getCurrent().dirty = false;
        }
    }
}
