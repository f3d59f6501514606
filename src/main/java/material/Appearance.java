/*
 * Pairs a GL render state with a technique list; both final fields are made together with the
 * appearance.
 */
package material;

import java.util.ArrayList;

import graphics.RenderState;

/** How a mesh looks: its GL render state and its techniques (a mesh draws the first). */
public final class Appearance {
    public final RenderState state = new RenderState();
    public final ArrayList techniques = new ArrayList();
}
