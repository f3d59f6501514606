/*
 * apply ignores kind and always throws; an argument that is neither a Throwable nor null makes the
 * cast throw ClassCastException instead.
 */
package functions;

import sync.SyncException;

/**
 * kind 12 turns a failure to lock the database into a SyncException and throws it.
 */
public final class ExceptionMapper {
    public final int kind;

    public ExceptionMapper(int kind) {
        this.kind = kind;
    }

    public final Object apply(Object e) {
        throw new SyncException("Timed out while trying to acquire the lock.", (Throwable) e);
    }
}
