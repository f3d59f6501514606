/*
 * A route is only a point list; the static array indexes routes by number.
 */
package app.duck.scene;

import java.util.ArrayList;

/**
 * A flight route: the control points (spline points) a wave of ducks follows. GameScene fills
 * routes 1 to 8; slot 0 stays empty.
 */
public final class Route {
	
	public static final Route[] routes = new Route[9];
	
	public final ArrayList points = new ArrayList();
}
