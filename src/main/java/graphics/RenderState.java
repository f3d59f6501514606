/*
 * Mutable set of draw settings; new instances test and write depth and leave culling and blending
 * off (mode 1).
 */
package graphics;

/**
 * The GL state a mesh is drawn with. cullMode and blendMode are 1-based: cullMode 1 off, 2 front,
 * 3 back, 4 both; blendMode 1 off, 2 (ONE, ONE), 3 (ONE, ONE_MINUS_SRC_ALPHA), 4 (SRC_ALPHA, ONE),
 * 5 (ONE, ONE_MINUS_SRC_COLOR), 6 (SRC_ALPHA, ONE_MINUS_SRC_ALPHA), 7 (DST_COLOR, ZERO),
 * 8 (DST_COLOR, SRC_COLOR).
 */
public final class RenderState {
    public boolean depthTestEnabled = true;
    public boolean depthWriteEnabled = true;
    /**
     * 0 matches none of the modes listed above.
     */
    public int cullMode = 1;
    public int blendMode = 1;
    // Set by the callers along with the values above; GlStateApplier reads none of these.
    public boolean blendEnabled;
    public boolean cullingEnabled;
    public boolean doubleSided;
    public int depthFunc;
    public int renderOrder;
}
