/*
 * Holds the GL state GlStateApplier last applied; matrixMode starts at -1, so the first model-view
 * switch always runs.
 */
package app.render;

import state.TextureUnitState;

public final class GlStateCache {
    public int matrixMode = -1;
    public final TextureUnitState textureUnits = new TextureUnitState(this);
    public int cullMode = 1;
    public boolean depthEnabled = false;
    public boolean colorMaskEnabled = true;
    public int blendMode = 1;
}
