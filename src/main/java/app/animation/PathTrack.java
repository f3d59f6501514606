package app.animation;

import android.os.Handler;

import app.duck.scene.SplinePoint;

import com.google.android.gms.internal.ads.bz0;
import com.google.android.gms.internal.ads.pz0;

import java.util.ArrayList;

/**
 * The track of a path: the curve segments that join its points, each placed at its distance
 * from the start. Points on the track are looked up by their distance along it.
 */
public final class PathTrack implements bz0 {

    /** The total path length of the set of points. */
    public float totalLength = 0;

    /** The list of CurveSegment objects in the path. */
    public ArrayList<CurveSegment> segments;

    /** The list of points that the track is built with. */
    public ArrayList<SplinePoint> points;

    /** The shared instance, created on first use. */
    public static PathTrack instance;

    public PathTrack() {
    }

    /** Returns the shared instance, creating it if needed. */
    public static PathTrack getInstance() {
        if (instance == null) {
            instance = new PathTrack();
        }
        return instance;
    }

    /**
     * Constructor; uses a given set of points and curve segments to determine the distance
     * markers within the path's track.
     */
    public PathTrack(ArrayList<SplinePoint> spliner) {
        this.segments = new ArrayList<>();
        // This is the caller's list itself. It must keep the odd layout start, control, end,
        // control, end...
        this.points = spliner;

        // return any segments to their pool
        int i = 0;
        while (i < this.segments.size()) {
            CurveSegment segment = this.segments.get(i);
            synchronized (CurveSegment.class) {
                CurveSegment.pool.recycle(segment);
                i++;
            }
        }
        this.segments.clear();

        // add CurveSegment objects to fill out the whole track.
        this.totalLength = 0f;
        // Each segment takes three points and the step is two, so neighbouring segments share an
        // end point. For example, 5 points give (0,1,2) and (2,3,4); with 6 points the last is
        // ignored.
        for (int i1 = 1; i1 < this.points.size() - 1; i1 += 2) {
            CurveSegment segment = CurveSegment.create(this.points.get(i1 - 1),
                    this.points.get(i1), this.points.get(i1 + 1));
            // offset is the distance where the segment starts, ascending along the list;
            // getPointAt() depends on that order.
            segment.offset = this.totalLength;
            this.totalLength += segment.length;
            this.segments.add(segment);
        }
    }

    /** Returns the point at the given offset within the track. */
    public final TrackPoint getPointAt(float offset) {
        // An empty track yields null, so callers must check before using the point.
        if (this.segments.size() <= 0) {
            return null;
        }
        // Clamping to [0, totalLength] means any distance past either end returns that end's
        // point.
        if (offset > this.totalLength) {
            offset = this.totalLength;
        } else if (offset < 0) {
            offset = 0;
        }

        CurveSegment target = this.segments.get(0);
        // The first segment whose range holds the offset wins. At a shared boundary, that is the
        // earlier segment.
        for (int i = 0; i < this.segments.size(); i++) {
            target = this.segments.get(i);
            if (offset >= target.offset &&
                    offset <= target.offset + target.length) {
                break;
            }
        }
        float segmentOffset = offset - target.offset;
        return target.pointAt(segmentOffset);
    }

     /** Starts pz0's work when true; otherwise removes its pending callback from pz0's handler. */
     @Override
     public final void f(boolean scheduled) {
         if (scheduled) {
             pz0.b();
             return;
         }
         Handler handler = pz0.i;
         if (handler != null) {
             handler.removeCallbacks(pz0.k);
             pz0.i = null;
         }
     }

}
