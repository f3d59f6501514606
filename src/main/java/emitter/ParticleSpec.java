/*
 * Plain data holder; rotation starts null and size starts at 0 until set.
 */
package emitter;

import math.Quaternion;

/** How a particle quad is placed: its orientation and size. */
public final class ParticleSpec {
    public Quaternion rotation;
    public float size;
}
