/*
 * A free list: obtain pops the last freed vector or allocates a new one, and free pushes a vector
 * back without any check.
 */
package math;

import java.util.ArrayList;

/** Keeps freed vectors for reuse, so per-frame temporaries cost no allocation. */
public final class Vector3Pool {
    private final ArrayList<Vector3> free = new ArrayList<>();

    public Vector3 obtain() {
        // A reused vector keeps its old values until it is set.
        int last = free.size() - 1;
        return last < 0 ? new Vector3() : free.remove(last);
    }

    public void free(Vector3 vector) {
        free.add(vector);
    }
}
