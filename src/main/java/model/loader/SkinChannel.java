/*
 * Holds two matrices, which start as the identity, and a bone id.
 */
package model.loader;

import math.Matrix4;

/**
 * One skin channel: two look-at matrices plus the id of the bone readFile looks up.
 */
public final class SkinChannel {
   public final Matrix4 firstLookAt = new Matrix4();
   public final Matrix4 secondLookAt = new Matrix4();
   public long boneId;
}
