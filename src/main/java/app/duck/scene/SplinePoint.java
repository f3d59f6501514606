/*
 * A mutable x, y pair with no behaviour of its own.
 */
package app.duck.scene;

/**
 * A point of a flight route or of its smoothed spline; pooled by {@link PointPool}.
 */
public final class SplinePoint {

	public float x;

	public float y;
}
