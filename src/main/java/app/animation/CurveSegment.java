/*
 * Builds a quadratic Bézier segment from three spline points and records its running arc length
 * over STEPS straight chords, so that a distance along the segment can be turned back into a
 * point. create fills the table once, and pointAt then searches the table and interpolates within
 * one chord.
 */
package app.animation;

import app.duck.scene.SplinePoint;

import app.pool.ObjectPool;

/**
 * One quadratic piece of a track, from a start point through a control point to an end point.
 * Distances along it are arc lengths, measured over a fixed number of straight steps.
 */
public final class CurveSegment {

    /** The number of straight steps the curve is measured in. */
    public static final int STEPS = 16;

    /** Segments are made by create(); this pool holds none, so segments given back are dropped. */
    public static final ObjectPool pool = new ObjectPool(new CurveSegment[0]);

    /** The distance along the track where this segment starts. */
    public float offset;

    /** The arc length of this segment. */
    public float length;

    public float startX, startY, controlX, controlY, endX, endY;

    /** The arc length from the start to each step; lengths[STEPS] equals length. */
    public final float[] lengths = new float[STEPS + 1];

    public static CurveSegment create(SplinePoint start, SplinePoint control, SplinePoint end) {
        CurveSegment segment = new CurveSegment();
        segment.startX = start.x;
        segment.startY = start.y;
        segment.controlX = control.x;
        segment.controlY = control.y;
        segment.endX = end.x;
        segment.endY = end.y;
        float lastX = start.x;
        float lastY = start.y;
        // lengths[0] stays 0, and each later entry adds the chord from the previous sample. A
        // chord is never longer than the arc it spans, so the total comes out slightly under the
        // true arc length.
        for (int i = 1; i <= STEPS; i++) {
            float t = i / (float) STEPS;
            float x = segment.x(t);
            float y = segment.y(t);
            segment.lengths[i] = segment.lengths[i - 1] + (float) Math.hypot(x - lastX, y - lastY);
            lastX = x;
            lastY = y;
        }
        segment.length = segment.lengths[STEPS];
        return segment;
    }

    public float x(float t) {
        float u = 1 - t;
        return u * u * startX + 2 * u * t * controlX + t * t * endX;
    }

    public float y(float t) {
        float u = 1 - t;
        return u * u * startY + 2 * u * t * controlY + t * t * endY;
    }

    /** Returns a pooled point at the given distance from the start; the caller recycles it. */
    public TrackPoint pointAt(float distance) {
        int i = 1;
        // Finds the first step whose running length reaches distance, stopping at STEPS. The
        // distance is measured from this segment's start, not from offset.
        while (i < STEPS && lengths[i] < distance) {
            i++;
        }
        float step = lengths[i] - lengths[i - 1];
        float part = step > 0 ? (distance - lengths[i - 1]) / step : 0;
        // part is clamped to 0..1, so distances past either end give the end points. Example:
        // lengths[1]=2, lengths[2]=5 and distance 3.5 give i=2, part 0.5, t=1.5/16.
        float t = (i - 1 + Math.max(0, Math.min(1, part))) / STEPS;
        return TrackPoint.obtain(x(t), y(t));
    }
}
