/*
 * Marks a failed delivery for a set of event ids as a GuardedTask. execute casts the uploader's
 * store to EventDatabase and runs up to two transactions in order: the attempt increment, then the
 * next-request-time update. It returns null.
 */
package transport.retry;

import shared.TransportContext;

import sql.SqlStatement;

import storage.EventDatabase;
import storage.NextRequestUpdate;

import sync.GuardedTask;

/**
 * Increments num_attempts for the given event ids, then sets the context's next request time to
 * the clock time plus retryDelay.
 */
public final class RetryScheduler implements GuardedTask {
    public final Uploader uploader;
    public final Iterable eventIds;
    public final TransportContext context;
    public final long retryDelay;

    public RetryScheduler(Uploader uploader, Iterable eventIds, TransportContext context, long retryDelay) {
        this.uploader = uploader;
        this.eventIds = eventIds;
        this.context = context;
        this.retryDelay = retryDelay;
    }

    @Override
    public final Object execute() {
        Uploader uploader = this.uploader;
        EventDatabase database = (EventDatabase) uploader.store;

        Iterable ids = this.eventIds;
        // An empty id iterable skips the UPDATE completely, but the next request time is still set
        // below.
        if (ids.iterator().hasNext()) {
            String update = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + EventDatabase.toIdList(ids);
            database.inTransaction(new SqlStatement(database, update,
                    "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", 3));
        }

        // For example, a clock reading of 10000 with a retryDelay of 30000 stores 40000.
        long nextRequestTime = uploader.clock.getTime() + this.retryDelay;
        database.inTransaction(new NextRequestUpdate(nextRequestTime, this.context));
        return null;
    }
}
