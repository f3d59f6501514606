/*
 * An ordered list of passes; the list is final, its contents are not.
 */
package material;

import java.util.ArrayList;

/** One way to draw a material: its passes (a mesh draws the first). */
public final class Technique {
    public final ArrayList passes = new ArrayList();
}
