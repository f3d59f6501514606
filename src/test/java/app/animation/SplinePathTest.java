/*
 * Fills PointPool with 3000 fresh points and builds route 1. It then drains the pool to prove no
 * point is shared with the path, returns the drained points, and samples the track every 5 units.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.duck.scene.PointPool;
import app.duck.scene.SplinePoint;
import app.pool.ObjectPool;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplinePathTest {

	/** GameScene's route 1. */
	static final float[][] ROUTE = {{-60, 177}, {200, 50}, {400, 177}, {600, 190}, {800, 177}};

	/**
	 * Builds route 1 as GameScene does, from the pool MyApplication fills, and flies a point along
	 * its track. The pool must hand out no point twice. A route point moved and rebuilt moves the
	 * track with it.
	 */
	@Test
	public void aPointFliesAlongRouteOneAndThePoolStaysWhole() {
		SplinePoint[] points = new SplinePoint[3000];
		for (int i = 0; i < points.length; i++) {
			points[i] = new SplinePoint();
		}
		PointPool.pool = new ObjectPool(points);
		assertSame(points, PointPool.pool.items);

		ArrayList<SplinePoint> input = new ArrayList<SplinePoint>();
		for (float[] p : ROUTE) {
			input.add(PointPool.obtain(p[0], p[1]));
		}
		SplinePath path = new SplinePath(input);

		// Identity sets count distinct objects whatever equals SplinePoint has, so two points at
		// the same coordinates still count twice.
		Set<Object> held = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
		held.addAll(input);
		held.addAll(path.smoothedPoints);
		held.addAll(path.firstControls);
		held.addAll(path.secondControls);
		Set<Object> free = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
		// The no-argument obtain returns null once the pool is empty, which ends the drain.
		for (SplinePoint p = PointPool.obtain(); p != null; p = PointPool.obtain()) {
			assertFalse("a point in use was handed out", held.contains(p));
			assertTrue("a point was handed out twice", free.add(p));
			// Moving drained points far off the route would show up on the track if any were still
			// shared with the path.
			p.x = p.y = -9999;
		}
		// Each of the 3000 points is either held by the path or was free, so none is lost.
		assertEquals(points.length, held.size() + free.size());
		free.forEach(p -> PointPool.recycle((SplinePoint) p));

		PathTrack track = path.track;
		assertTrue(track.totalLength > 860);
		float[] nearest = new float[ROUTE.length];
		java.util.Arrays.fill(nearest, Float.MAX_VALUE);
		float lastX = ROUTE[0][0], lastY = ROUTE[0][1];
		// Samples every 5 units along the length. A step under 5.5 between samples shows the track
		// has no gaps or jumps.
		for (float d = 0; d <= track.totalLength; d += 5) {
			TrackPoint p = track.getPointAt(d);
			assertTrue("jumped at " + d, Math.hypot(p.posX - lastX, p.posY - lastY) < 5.5);
			for (int i = 0; i < ROUTE.length; i++) {
				nearest[i] = (float) Math.min(nearest[i], Math.hypot(p.posX - ROUTE[i][0], p.posY - ROUTE[i][1]));
			}
			lastX = p.posX;
			lastY = p.posY;
			TrackPoint.recycle(p);
		}
		// A distance past the end clamps to the last route point, (800, 177).
		TrackPoint end = track.getPointAt(track.totalLength + 100);
		assertEquals(800, end.posX, 0.01f);
		assertEquals(177, end.posY, 0.01f);
		for (float n : nearest) {
			assertTrue("the track passes by every route point", n < 5);
		}

		// Moving the last input point to x 700 and rebuilding must move the end of the new track
		// with it.
		input.get(ROUTE.length - 1).x = 700;
		path.rebuild();
		assertEquals(700, path.track.getPointAt(path.track.totalLength + 100).posX, 0.01f);
	}
}
