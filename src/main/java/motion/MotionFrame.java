/*
 * An immutable key-frame record made of one time and three vectors.
 */
package motion;

import math.Vector3;

/** A bone's pose at one key time. */
public final class MotionFrame {
    public final long time;
    public final Vector3 translation;
    public final Vector3 rotation;
    public final Vector3 scale;

    public MotionFrame(long time, Vector3 translation, Vector3 rotation, Vector3 scale) {
        // Keeps the given vectors themselves, so later changes to them also change this frame.
        this.time = time;
        this.translation = translation;
        this.rotation = rotation;
        this.scale = scale;
    }
}
