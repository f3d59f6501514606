package app.animation;

import app.duck.scene.Entity;

import app.pool.ObjectPool;

/**
 * A point used by the {@code PathTrack} object to represent points on the track. These should
 * be allocated and recycled from the static allocator methods.
 */
public final class TrackPoint extends Entity {

    /** X component. */
    public float posX = 0.0f;

    /** Y component. */
    public float posY = 0.0f;

    /** The object pool used for keeping these objects cached. */
    public static final ObjectPool pool;

    static {
        // All 1000 points are created when the class is first loaded and form the pool's starting
        // stock.
        int count = 1000;
        TrackPoint[] points = new TrackPoint[count];
        for (int i = 0; i < count; i++) {
            points[i] = new TrackPoint();
        }
        pool = new ObjectPool(points);
    }

    /** Obtains a point from the object pool and initializes its coordinate positions. */
    public static TrackPoint obtain(float posX, float posY) {
        TrackPoint point;
        // This uses the same class lock as recycle(), so obtaining and returning points never
        // interleave.
        synchronized (TrackPoint.class) {
            point = (TrackPoint) pool.obtain();
            point.posX = posX;
            point.posY = posY;
        }
        return point;
    }

    /** Recycles a point; the same physical object can later be handed back out by obtain(). */
    public static void recycle(TrackPoint point) {
        synchronized (TrackPoint.class) {
            pool.recycle(point);
        }
    }

}
