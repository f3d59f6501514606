package app.render;

import state.StateListener;

/**
 * Starts from GL defaults: culling, blending and depth test off, color writes on.
 */
public final class GlStateCache {
    public int matrixMode = -1;
    public final StateListener stateListener = new StateListener(this);
    public int cullMode = 1;
    public boolean depthEnabled = false;
    public boolean colorMaskEnabled = true;
    public int blendMode = 1;
}
