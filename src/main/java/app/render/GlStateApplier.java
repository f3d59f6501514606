/*
 * Pushes a RenderState into a fixed-function GL10 context and also loads texture and model-view
 * matrices. A GlStateCache records what was last set, so depth test, colour mask, culling and
 * blending are changed only when they differ. Culling and blending map a mode's ordinal to a
 * switch case through lookup tables. These tables are built on first use and kept in static fields
 * shared by every instance. The gl field must be assigned before any method here runs.
 */
package app.render;

import com.google.android.gms.internal.play_billing.z4_2;

import javax.microedition.khronos.opengles.GL10;

import graphics.RenderState;
import math.Matrix4;
import util.MathUtil;

public final class GlStateApplier {
    /**
     * Null until first needed, then shared by all instances.
     */
    public static int[] blendLookup = null;
    public static int[] cullLookup = null;
    public final GlStateCache cache;
    public final Matrix4 viewMatrix;
    public Matrix4 currentMatrix;
    public GL10 gl;

    /**
     * Returns the stored table if present; otherwise it builds one that maps each ordinal n to
     * case n + 1, e.g. ordinal 5 to case 6.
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

    /**
     * gl is left null here, so it must be set before applyState or either matrix method is called.
     */
    public GlStateApplier() {
        cache = new GlStateCache();
        viewMatrix = new Matrix4();
        currentMatrix = new Matrix4();
    }

    // Applies only the parts of the render state that differ from the cached GL state
    public final void applyState(RenderState renderState) {
        if (renderState.depthTestEnabled) {
            if (!cache.depthEnabled) {
                // The depth function is set to GL_LEQUAL only when depth testing is switched on.
                gl.glEnable(GL10.GL_DEPTH_TEST);
                gl.glDepthFunc(GL10.GL_LEQUAL);
                cache.depthEnabled = true;
            }
        } else if (cache.depthEnabled) {
            gl.glDisable(GL10.GL_DEPTH_TEST);
            cache.depthEnabled = false;
        }
        // Depth writes are set on every call, with no cache check.
        gl.glDepthMask(renderState.depthWriteEnabled);
        // GlStateCache starts this flag as true, so glColorMask is skipped until the flag is
        // cleared.
        if (!cache.colorMaskEnabled) {
            gl.glColorMask(true, true, true, true);
            cache.colorMaskEnabled = true;
        }
        int cull = renderState.cullMode;
        // The cache starts at 1, so a first cull value of 1 on a fresh cache makes no GL call.
        if (cull != cache.cullMode) {
            // Value 1 turns face culling off; any other value turns it on before the face is
            // chosen.
            if (cull == 1) {
                gl.glDisable(GL10.GL_CULL_FACE);
            } else {
                gl.glEnable(GL10.GL_CULL_FACE);
            }
            // Ordinal n maps to case n + 1; for example, ordinal 2 gives case 3, which culls back
            // faces.
            if (cullLookup == null) {
                z4_2._values$1();
                int[] lookup = new int[4];
                lookup[2] = 3;
                lookup[1] = 2;
                lookup[3] = 4;
                lookup[0] = 1;
                cullLookup = lookup;
            }
            // Case 1 sets no cull face, which matches culling being disabled for that mode.
            int cullCase = cullLookup[MathUtil.ordinal(renderState.cullMode)];
            if (cullCase != 1) {
                if (cullCase != 2) {
                    if (cullCase != 3) {
                        if (cullCase != 4) {
                            throw new UnsupportedOperationException("Unrecognized face cull mode: ".concat(z4_2.w(renderState.cullMode)));
                        }
                        gl.glCullFace(GL10.GL_FRONT_AND_BACK);
                    } else {
                        gl.glCullFace(GL10.GL_BACK);
                    }
                } else {
                    gl.glCullFace(GL10.GL_FRONT);
                }
            }
            // Reached only when no exception was thrown, so an unknown mode leaves the cached
            // value unchanged.
            cache.cullMode = renderState.cullMode;
        }
        int blend = renderState.blendMode;
        // As with culling, the cache starts at 1, so blend value 1 on a fresh cache issues no GL
        // call.
        if (blend != cache.blendMode) {
            // Value 1 disables blending and sets no blend function; case 1 below is likewise
            // a no-op.
            if (blend == 1) {
                gl.glDisable(GL10.GL_BLEND);
            } else {
                gl.glEnable(GL10.GL_BLEND);
                // Ordinal n selects case n + 1; e.g. ordinal 5 gives case 6, which blends by
                // source alpha and one minus source alpha.
                switch (createBlendLookup()[MathUtil.ordinal(renderState.blendMode)]) {
                    case 1:
                        break;
                    case 2:
                        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
                        break;
                    case 3:
                        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
                        break;
                    case 4:
                        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
                        break;
                    case 5:
                        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_COLOR);
                        break;
                    case 6:
                        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                        break;
                    case 7:
                        gl.glBlendFunc(GL10.GL_DST_COLOR, GL10.GL_ZERO);
                        break;
                    case 8:
                        gl.glBlendFunc(GL10.GL_DST_COLOR, GL10.GL_SRC_COLOR);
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
        gl.glMatrixMode(GL10.GL_TEXTURE);
        gl.glLoadMatrixf(matrix.values, 0);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        // Flags the current texture unit's state as dirty once its texture matrix has been
        // replaced.
        cache.textureUnits.getCurrent().dirty = true;
    }

    public final void setWorldTransform(Matrix4 matrix) {
        // Stores the model matrix itself, not the product loaded into GL.
        currentMatrix = matrix;

        // A fresh cache holds -1, so the first call always switches to model-view mode.
        if (cache.matrixMode != GL10.GL_MODELVIEW) {
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            cache.matrixMode = GL10.GL_MODELVIEW;
        }
        // Loads viewMatrix and then multiplies by the given matrix, so the result is view times
        // model.
        gl.glLoadMatrixf(viewMatrix.values, 0);
        gl.glMultMatrixf(matrix.values, 0);
    }
}
