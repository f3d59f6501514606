package model.loader;

import math.Matrix4;

/**
 * One skin channel: two look-at matrices plus the timestamp readMotionGroups looks up.
 */
public final class SkinChannel {
   public final Matrix4 vertexData = new Matrix4();
   public final Matrix4 indexData = new Matrix4();
   public long timestamp;
}
