/*
 * count is a separate field and is not read from frames.size().
 */
package motion;

import java.util.ArrayList;

/** The key frames of one bone, in time order; count is their number. */
public final class MotionGroup {
    public final ArrayList frames = new ArrayList();
    public int count;
}
