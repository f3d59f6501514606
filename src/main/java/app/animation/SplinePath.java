package app.animation;

import android.util.FloatMath;

import app.duck.scene.PointPool;
import app.duck.scene.SplinePoint;

import java.util.ArrayList;

/**
 * A simple wrapper around a collection of points to define their connection to be a smooth
 * path. This is the model for a path, without the display construct. A {@link PathTrack} is
 * built from the smoothed points.
 */
public final class SplinePath {

    /** The curve type. */
    public String curveType = "quadratic";

    /** The buffer used for subdividing curve segments. */
    public static final SplinePoint[] pointBuffer = new SplinePoint[8];

    /** The list of SplinePoint objects to sample from; these define the base curve joins. */
    public final ArrayList<SplinePoint> inputPoints;

    /** The list of SplinePoint objects that describe the smoothed, curved path. */
    public final ArrayList<SplinePoint> smoothedPoints = new ArrayList<SplinePoint>();

    /** The track built from the smoothed points; rebuild() makes it anew. */
    public PathTrack track;

    /** The tension of the curve, for use when joining the given points. */
    public float tension = 0.3f;

    /** The first control points that are calculated for the cubic curve case. */
    public final ArrayList<SplinePoint> firstControls = new ArrayList<SplinePoint>();

    /** The second control points that are calculated for the cubic curve case. */
    public final ArrayList<SplinePoint> secondControls = new ArrayList<SplinePoint>();

    /**
     * Constructor that takes the initial points that this path is defined by. These points define the
     * path by dictating the coordinates it must pass through and the joins it makes between those
     * points.
     */
    public SplinePath(ArrayList<SplinePoint> points) {
        // The field default is "quadratic", but this constructor always selects the cubic branch
        // of rebuild().
        this.curveType = "cubic";

        // Initialize our inputs and then get the path all set up and ready to initialize its model.
        this.inputPoints = points;
        rebuild();
    }

    /** Calculates the distance between two points. */
    public static float distance(SplinePoint p1, SplinePoint p2) {
        return FloatMath.sqrt((p2.y - p1.y) * (p2.y - p1.y) + (p2.x - p1.x) * (p2.x - p1.x));
    }

    /** Recycles all points in the list and resets that list to be empty. */
    public static void recyclePoints(ArrayList<SplinePoint> pList) {
        for (int i = 0; i < pList.size(); i++) {
            PointPool.recycle(pList.get(i));
        }
        pList.clear();
    }

    /**
     * Recursively subdivides the cubic Bezier segment p0..p3 and adds the resulting points to the
     * list. The given points are returned to the pool.
     */
    public static void subdivide(ArrayList<SplinePoint> pList, SplinePoint p0, SplinePoint p1, SplinePoint p2, SplinePoint p3) {
        // tmpX/tmpY is the start tangent p0->p1 and tmpX2/tmpY2 the end tangent p3->p2. The split
        // point is placed where their lines cross.
        float tmpX = p1.x - p0.x;
        float tmpY = p1.y - p0.y;
        float tmpX2 = p2.x - p3.x;
        float tmpY2 = p2.y - p3.y;

        SplinePoint splitPoint;
        // keep both end tangents from being vertical at once
        if (tmpX == 0f && tmpX2 == 0f) {
            // With both runs zero, the tmpX == 0 branch would divide by a zero tmpX2. After this
            // nudge only the tmpX2 == 0 branch runs.
            tmpX = 0.001f;
        }
        if (tmpX == 0f) {
            // vertical line
            splitPoint = PointPool.obtain(p0.x, p3.y + ((p0.x - p3.x) * (tmpY2 / tmpX2)));
        } else if (tmpX2 == 0f) {
            // vertical line
            splitPoint = PointPool.obtain(p3.x, p0.y + ((p3.x - p0.x) * (tmpY / tmpX)));
        } else {
            float slope1 = tmpY / tmpX;
            float slope2 = tmpY2 / tmpX2;
            if (slope1 == slope2) {
                // parallel tangents, use the average of the points.
                splitPoint = PointPool.obtain((p0.x + p1.x + p2.x + p3.x) / 4f, (p0.y + p1.y + p2.y + p3.y) / 4f);
            } else {
                // where the two end tangents cross
                float x = (slope1 * p0.x + (p3.x * -slope2 + p3.y) - p0.y) / (slope1 - slope2);
                float y = (x - p0.x) * slope1 + p0.y;
                splitPoint = PointPool.obtain(x, y);
            }
        }

        // how far the curve strays from the split point; subdivide further while that is too far.
        float errorX = (splitPoint.x * 4f + (p0.x + p3.x) - (p1.x + p2.x) * 3f) / 8f;
        float errorY = (splitPoint.y * 4f + (p0.y + p3.y) - (p1.y + p2.y) * 3f) / 8f;

        // The squared error is compared with 4, so segments keep splitting until the error length
        // is at most 2 units.
        if ((errorY * errorY) + (errorX * errorX) > 4) {
            SplinePoint mid01 = midpoint(p0, p1);
            SplinePoint mid12 = midpoint(p1, p2);
            SplinePoint mid23 = midpoint(p2, p3);
            SplinePoint mid012 = midpoint(mid01, mid12);
            SplinePoint mid123 = midpoint(mid12, mid23);
            SplinePoint mid0123 = midpoint(mid012, mid123);
            // mid12 is only needed to build mid012 and mid123, so it goes back to the pool now.
            PointPool.recycle(mid12);

            pointBuffer[0] = p0;
            pointBuffer[1] = mid01;
            pointBuffer[2] = mid012;
            pointBuffer[3] = mid0123;
            pointBuffer[4] = mid0123;
            pointBuffer[5] = mid123;
            pointBuffer[6] = mid23;
            pointBuffer[7] = p3;
            // Each recursive call recycles the four points it is given, so both halves get fresh
            // copies rather than the shared buffer entries.
            SplinePoint copy0 = PointPool.copy(p0);
            SplinePoint copy1 = PointPool.copy(pointBuffer[1]);
            SplinePoint copy2 = PointPool.copy(pointBuffer[2]);
            SplinePoint copy3 = PointPool.copy(pointBuffer[3]);
            SplinePoint copy4 = PointPool.copy(pointBuffer[4]);
            SplinePoint copy5 = PointPool.copy(pointBuffer[5]);
            SplinePoint copy6 = PointPool.copy(pointBuffer[6]);
            SplinePoint copy7 = PointPool.copy(p3);
            // p0 and p3 (slots 0 and 7) are recycled below, after both halves; freeing them here
            // too would let the halves take them and then lose them to that second free. Slot 4
            // holds the same midpoint as slot 3, so it is freed once.
            for (int i = 1; i < 7; i++) {
                if (i != 4) PointPool.recycle(pointBuffer[i]);
            }
            // The first half is emitted before the second, so points are added in path order. Each
            // leaf adds only its split point and end point, never its start point.
            subdivide(pList, copy0, copy1, copy2, copy3);
            subdivide(pList, copy4, copy5, copy6, copy7);
        } else {
            // add the point to the path.
            pList.add(PointPool.copy(splitPoint));
            // add the end point to the path.
            pList.add(PointPool.copy(p3));
        }
        // Arguments are consumed, so callers must pass copies, as rebuild() does.
        PointPool.recycle(p0);
        PointPool.recycle(p1);
        PointPool.recycle(p2);
        PointPool.recycle(p3);
        PointPool.recycle(splitPoint);
    }

    /** Returns the center point between the two given points, generated by {@code PointPool}. */
    public static SplinePoint midpoint(SplinePoint p0, SplinePoint p1) {
        return PointPool.obtain((p0.x + p1.x) / 2, (p0.y + p1.y) / 2);
    }

    /** Creates the model representing the path; to apply any new changes, this needs to run. */
    public final void rebuild() {
        // The list is refilled rather than replaced, because the track holds a reference to this
        // same list.
        recyclePoints(this.smoothedPoints);
        // At least one input point is needed; get(0) throws on an empty list.
        this.smoothedPoints.add(PointPool.copy(inputPoints.get(0)));

        // A single input point leaves the path empty.
        if (this.inputPoints.size() < 2) {
            recyclePoints(this.smoothedPoints);
            this.track = new PathTrack(this.smoothedPoints);
            return;
        }
        if (this.inputPoints.size() == 2) {
            // Two points give start, midpoint and end. This is the (start, control, end) layout
            // the track reads in steps of two.
            this.smoothedPoints.add(midpoint(inputPoints.get(0), inputPoints.get(1)));
            this.smoothedPoints.add(PointPool.copy(inputPoints.get(1)));
            this.track = new PathTrack(this.smoothedPoints);
            return;
        }

        // if the points are collinear then we're just drawing lines.
        boolean collinear = true;
        // Cross-product test on each triple: (xi - xi+1)(yi+1 - yi+2) equals (xi+1 - xi+2)(yi -
        // yi+1) when the three points share a line. For example, (0,0),(1,1),(2,2) gives (-1)(-1)
        // on both sides.
        for (int i = 0; i < this.inputPoints.size() - 2; i++) {
            if (((this.inputPoints.get(i).x - this.inputPoints.get(i + 1).x)
                    * (this.inputPoints.get(i + 1).y - this.inputPoints.get(i + 2).y))
                    != ((this.inputPoints.get(i + 1).x - this.inputPoints.get(i + 2).x)
                    * (this.inputPoints.get(i).y - this.inputPoints.get(i + 1).y))) {
                collinear = false;
                break;
            }
        }
        // if the input points are collinear, then draw a straight line over them.
        if (collinear) {
            // Each step adds a midpoint and then an end, so n inputs give 2n - 1 smoothed points.
            for (int i = 1; i < this.inputPoints.size(); i++) {
                this.smoothedPoints.add(midpoint(this.inputPoints.get(i - 1), this.inputPoints.get(i)));
                this.smoothedPoints.add(PointPool.copy(this.inputPoints.get(i)));
            }
            this.track = new PathTrack(this.smoothedPoints);
            return;
        }

        if (this.curveType.equals("quadratic")) {
            // (3*p1 - p2)/2 is p1 pushed a further half step along the direction from p2 to p1.
            SplinePoint firstPoint = PointPool.obtain((3 * inputPoints.get(1).x - inputPoints.get(2).x) / 2, (3 * inputPoints.get(1).y - inputPoints.get(2).y) / 2);
            SplinePoint centerPoint = PointPool.obtain((inputPoints.get(0).x + inputPoints.get(1).x) / 2, (inputPoints.get(0).y + inputPoints.get(1).y) / 2);
            SplinePoint splitPoint = PointPool.obtain();
            splitPoint.x = (centerPoint.x - firstPoint.x) * tension + firstPoint.x;
            splitPoint.y = (centerPoint.y - firstPoint.y) * tension + firstPoint.y;
            PointPool.recycle(firstPoint);
            PointPool.recycle(centerPoint);
            for (int i = 1; i < this.inputPoints.size() - 1; i++) {
                // Each control is added before its input point. The next control lies on the line
                // from the current control through point i, at tension times the distance to point
                // i + 1.
                this.smoothedPoints.add(splitPoint);
                this.smoothedPoints.add(PointPool.copy(this.inputPoints.get(i)));

                float distance = distance(this.inputPoints.get(i), this.inputPoints.get(i + 1)) * tension;
                float angle = (float) Math.atan2(this.inputPoints.get(i).y - splitPoint.y, this.inputPoints.get(i).x - splitPoint.x);
                splitPoint = PointPool.obtain((FloatMath.cos(angle) * distance) + this.inputPoints.get(i).x, (distance * FloatMath.sin(angle)) + this.inputPoints.get(i).y);
            }
            this.smoothedPoints.add(splitPoint);
            this.smoothedPoints.add(PointPool.copy(this.inputPoints.get(this.inputPoints.size() - 1)));
        }
        else {
            // cubic paths only!

            recyclePoints(firstControls);
            recyclePoints(secondControls);

            // firstControls[0] is the first input itself. secondControls[0] is never read, since
            // the loop below reads secondControls[i + 1].
            firstControls.add(PointPool.copy(this.inputPoints.get(0)));
            secondControls.add(PointPool.obtain());

            for (int i = 1; i < this.inputPoints.size() - 1; i++) {
                // angle1 points from input i + 1 towards input i - 1. The second control sits on
                // that side and the first control on the opposite side (angle1 + PI), so both
                // tangents at input i share one line.
                float angle1 = (float) Math.atan2(this.inputPoints.get(i - 1).y - this.inputPoints.get(i + 1).y, this.inputPoints.get(i - 1).x - this.inputPoints.get(i + 1).x);
                float distance1 = distance(this.inputPoints.get(i - 1), this.inputPoints.get(i)) * tension;
                secondControls.add(PointPool.obtain(this.inputPoints.get(i).x + (FloatMath.cos(angle1) * distance1), this.inputPoints.get(i).y + (FloatMath.sin(angle1) * distance1)));

                float distance2 = distance(this.inputPoints.get(i + 1), this.inputPoints.get(i));
                float angle2 = (float) (angle1 + Math.PI);
                float distance3 = distance(this.inputPoints.get(i + 1), this.inputPoints.get(i)) * tension;
                firstControls.add(PointPool.obtain(this.inputPoints.get(i).x + (FloatMath.cos(angle2) * distance3), this.inputPoints.get(i).y + (FloatMath.sin(angle2) * distance3)));
            }
            // The last input serves as its own incoming control.
            secondControls.add(PointPool.copy(this.inputPoints.get(this.inputPoints.size() - 1)));

            for (int i = 0; i < this.inputPoints.size() - 1; i++) {
                // subdivide() recycles its arguments, so it gets copies; the input and control
                // lists keep their own points.
                subdivide(
                        smoothedPoints,
                        PointPool.copy(this.inputPoints.get(i)),
                        PointPool.copy(firstControls.get(i)),
                        PointPool.copy(secondControls.get(i + 1)),
                        PointPool.copy(this.inputPoints.get(i + 1)));
            }
        }
        this.track = new PathTrack(this.smoothedPoints);
    }

}
