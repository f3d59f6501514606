package app.render;

import com.google.android.gms.internal.play_billing.z4_2;

import javax.microedition.khronos.opengles.GL10;

import graphics.RenderState;
import math.Matrix4;
import util.MathUtil;

public final class GlStateApplier {
    /**
     * Lazily built ordinal-to-case tables, shared by all instances.
     */
    public static int[] blendLookup = null;
    public static int[] cullLookup = null;
    public final GlStateCache cache;
    public final Matrix4 viewMatrix;
    public Matrix4 currentMatrix;
    public GL10 gl;

    /**
     * Maps each blend mode ordinal to a 1-based switch case, so ordinal n gives n + 1; it is built
     * once and then reused.
     */
    public static int[] createBlendLookup() {
        if (blendLookup != null) {
            return blendLookup;
        }
        z4_2._values();
        int[] array = new int[8];
        array[1] = 2;
        array[5] = 6;
        array[3] = 4;
        array[4] = 5;
        array[6] = 7;
        array[7] = 8;
        array[0] = 1;
        array[2] = 3;
        blendLookup = array;
        return array;
    }

    public GlStateApplier() {
        cache = new GlStateCache();
        viewMatrix = new Matrix4();
        currentMatrix = new Matrix4();
    }

    // Applies only the parts of the render state that differ from the cached GL state
    public final void applyState(RenderState renderState) {
        if (renderState.depthTestEnabled) {
            if (!cache.depthEnabled) {
                // 2929 is GL_DEPTH_TEST; the depth function is set to GL_LEQUAL only when depth
                // testing is switched on.
                gl.glEnable(2929);
                gl.glDepthFunc(515);
                cache.depthEnabled = true;
            }
        } else if (cache.depthEnabled) {
            gl.glDisable(2929);
            cache.depthEnabled = false;
        }
        gl.glDepthMask(renderState.depthWriteEnabled);
        // Color writes are re-enabled only when the cache records them as off.
        if (!cache.colorMaskEnabled) {
            gl.glColorMask(true, true, true, true);
            cache.colorMaskEnabled = true;
        }
        int cull = renderState.cullMode;
        if (cull != cache.cullMode) {
            // Mode value 1 turns culling off; the lookup then maps it to case 1, which sets no
            // face.
            if (cull == 1) {
                gl.glDisable(2884);
            } else {
                gl.glEnable(2884);
            }
            // Ordinal n maps to case n + 1; for example, ordinal 2 gives case 3, which culls back
            // faces (1029).
            if (cullLookup == null) {
                z4_2._values$1();
                int[] lookup = new int[4];
                lookup[2] = 3;
                lookup[1] = 2;
                lookup[3] = 4;
                lookup[0] = 1;
                cullLookup = lookup;
            }
            int cullCase = cullLookup[MathUtil.ordinal(renderState.cullMode)];
            if (cullCase != 1) {
                if (cullCase != 2) {
                    if (cullCase != 3) {
                        if (cullCase != 4) {
                            throw new UnsupportedOperationException("Unrecognized face cull mode: ".concat(z4_2.w(renderState.cullMode)));
                        }
                        gl.glCullFace(1032);
                    } else {
                        gl.glCullFace(1029);
                    }
                } else {
                    gl.glCullFace(1028);
                }
            }
            // The cache is updated only after the GL calls; an unknown mode throws first and
            // leaves the cache unchanged.
            cache.cullMode = renderState.cullMode;
        }
        int blend = renderState.blendMode;
        if (blend != cache.blendMode) {
            // Value 1 disables blending (3042 is GL_BLEND) and sets no blend function; case 1
            // below is likewise a no-op.
            if (blend == 1) {
                gl.glDisable(3042);
            } else {
                gl.glEnable(3042);
                switch (createBlendLookup()[MathUtil.ordinal(renderState.blendMode)]) {
                    case 1:
                        break;
                    case 2:
                        gl.glBlendFunc(1, 1);
                        break;
                    case 3:
                        gl.glBlendFunc(1, 771);
                        break;
                    case 4:
                        gl.glBlendFunc(770, 1);
                        break;
                    case 5:
                        gl.glBlendFunc(1, 769);
                        break;
                    case 6:
                        gl.glBlendFunc(770, 771);
                        break;
                    case 7:
                        gl.glBlendFunc(774, 0);
                        break;
                    case 8:
                        gl.glBlendFunc(774, 768);
                        break;
                    default:
                        throw new UnsupportedOperationException("Unrecognized blend mode: ".concat(z4_2.v(renderState.blendMode)));
                }
            }
            cache.blendMode = renderState.blendMode;
        }
    }

    // Loads the texture matrix, then switches back to model-view mode
    public final void setTextureMatrix(Matrix4 matrix) {
        // 5890 selects the texture matrix, and 5888 restores model-view afterwards.
        gl.glMatrixMode(5890);
        gl.glLoadMatrixf(matrix.values, 0);
        gl.glMatrixMode(5888);
        cache.textureUnits.getCurrent().dirty = true;
    }

    public final void setWorldTransform(Matrix4 matrix) {
        currentMatrix = matrix;

        // Skips the mode switch when the cache already records model-view; the cache starts at -1,
        // so the first call always switches.
        if (cache.matrixMode != 5888) {
            gl.glMatrixMode(5888);
            cache.matrixMode = 5888;
        }
        // Loads viewMatrix and then multiplies by the given matrix, so the result is view times
        // model.
        gl.glLoadMatrixf(viewMatrix.values, 0);
        gl.glMultMatrixf(matrix.values, 0);
    }
}
