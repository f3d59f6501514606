/*
 * Bundles six vectors so that a method can borrow them all with one obtain and return them all
 * with one release; bundles are reused through a static free list.
 */
package pool;

import java.util.ArrayList;

import math.Vector3;

/** Six scratch vectors for the GL thread; give them back with release. */
public final class TempVectors {
    private static final ArrayList<TempVectors> free = new ArrayList<>();

    public final Vector3 first = new Vector3();
    public final Vector3 second = new Vector3();
    public final Vector3 third = new Vector3();
    public final Vector3 fourth = new Vector3();
    public final Vector3 fifth = new Vector3();
    public final Vector3 sixth = new Vector3();

    public static TempVectors obtain() {
        // A reused bundle keeps the values last written to its vectors, and a bundle released
        // twice would be lent to two users.
        int last = free.size() - 1;
        return last < 0 ? new TempVectors() : free.remove(last);
    }

    public void release() {
        free.add(this);
    }
}
