/*
 * Keeps a fixed set of objects for reuse. The constructor pushes every given object on a free
 * stack, obtain pops the most recently freed one, and recycle pushes one back. An identity set
 * mirrors the stack, so recycling the same reference twice has no effect. Both methods synchronize
 * on the pool.
 */
package app.pool;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * A fixed pool of pre-made objects. items is the very array the pool was made with and always
 * holds every object, free or in use.
 */
public final class ObjectPool {

    /** Every pooled object. */
    public final Object[] items;

    /** The free objects; the first count of them are valid. */
    private final Object[] free;

    /**
     * Number of valid entries in free; it is also the index of the next push.
     */
    private int count;

    /** The same objects as free[0..count), to tell a free object from one in use. */
    private final Set<Object> freeSet = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

    public ObjectPool(Object[] items) {
        this.items = items;
        this.free = new Object[items.length];
        // Recycling each item fills the free stack. A reference listed twice in items is stored
        // once, so count can end below items.length.
        for (Object item : items) {
            recycle(item);
        }
    }

    /** Hands out a free object, or null when every object is in use. */
    public synchronized Object obtain() {
        if (count == 0) {
            return null;
        }
        // Last in, first out: the object recycled last is handed out first, and its slot is nulled
        // so the array does not keep it.
        Object item = free[--count];
        free[count] = null;
        freeSet.remove(item);
        return item;
    }

    /** Gives an object back. null and an object that is already free are ignored. */
    public synchronized void recycle(Object item) {
        // When count equals the capacity, every slot is taken and the object is dropped.
        // freeSet.add runs only after the other checks pass, so the set never gains an object the
        // stack lacks.
        if (item == null || count == free.length || !freeSet.add(item)) {
            return;
        }
        free[count++] = item;
    }
}
