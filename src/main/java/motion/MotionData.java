/*
 * A final raw list holding the motion groups of one skeleton.
 */
package motion;

import java.util.ArrayList;

/** The key frame groups of a skeleton's bones. */
public final class MotionData {
    public final ArrayList groups = new ArrayList();
}
