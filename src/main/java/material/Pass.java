/*
 * Holds one layer's texture list and the scale and offset of its texture coordinates, plus the
 * flags and cached matrix that decide whether and when that transform is rebuilt.
 */
package material;

import java.util.ArrayList;

import math.Matrix4;

/**
 * One texture layer: its textures (resources.Texture; a mesh binds the first) and the texture
 * transform, texture coordinates scaled by (scaleU, scaleV) and moved by (offsetU, offsetV).
 */
public final class Pass {
    public final ArrayList textures = new ArrayList();
    public float offsetU, offsetV;
    /**
     * Scale 1 with offset 0 is the identity transform that a new pass starts with.
     */
    public float scaleU = 1, scaleV = 1;
    /** Whether the transform above differs from the identity and so must be loaded. */
    public boolean useTextureMatrix;
    /** textureMatrix must be rebuilt from the values above before it is used. */
    public boolean textureMatrixDirty;
    /** Built on first use. */
    public Matrix4 textureMatrix;
}
