/*
 * A GuardedTask that queries the event store for one context. Mode 0 runs EventQuery mode 0 inside
 * a transaction and returns its Boolean result. Every other mode runs EventQuery mode 1 and
 * returns the result as an Iterable.
 */
package transport.retry;

import shared.TransportContext;

import storage.EventDatabase;
import storage.EventQuery;

import sync.GuardedTask;

public final class StoreQuery implements GuardedTask {
    public final int mode;
    public final Uploader uploader;
    public final TransportContext context;

    public StoreQuery(Uploader uploader, TransportContext context, int mode) {
        this.mode = mode;
        this.uploader = uploader;
        this.context = context;
    }

    @Override
    public final Object execute() {
        int queryMode = this.mode;
        TransportContext context = this.context;
        Uploader uploader = this.uploader;
        // Any value other than 0, such as 1 or 5, falls to the default branch and runs query mode
        // 1.
        switch (queryMode) {
            case 0:
            {
                EventDatabase database = (EventDatabase) uploader.store;
                // The result is unboxed and then boxed back, so a null from the transaction throws
                // NullPointerException.
                return ((Boolean) database.inTransaction(new EventQuery(database, context, 0))).booleanValue();
            }

            default:
            {
                EventDatabase database = (EventDatabase) uploader.store;
                return (Iterable) database.inTransaction(new EventQuery(database, context, 1));
            }
        }
    }
}
