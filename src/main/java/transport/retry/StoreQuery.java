package transport.retry;

import shared.TransportContext;

import storage.EventDatabase;
import storage.EventQuery;

import sync.GuardedTask;

/**
 * mode 0 returns a Boolean from an EventQuery of mode 0. Every other mode value returns an
 * Iterable from an EventQuery of mode 1. Both run inside a database transaction.
 */
public final class StoreQuery implements GuardedTask {
    public final int mode;
    public final Uploader context;
    public final TransportContext event;

    public StoreQuery(Uploader context, TransportContext event, int mode) {
        this.mode = mode;
        this.context = context;
        this.event = event;
    }

    @Override
    public final Object execute() {
        int queryMode = this.mode;
        TransportContext queryEvent = this.event;
        Uploader transportContext = this.context;
        switch (queryMode) {
            case 0:
            {
                EventDatabase database = (EventDatabase) transportContext.store;
                database.getClass();
                // Unboxing throws NullPointerException if the transaction yields null.
                return ((Boolean) database.inTransaction(new EventQuery(database, queryEvent, 0))).booleanValue();
            }

            default:
            {
                EventDatabase database = (EventDatabase) transportContext.store;
                database.getClass();
                return (Iterable) database.inTransaction(new EventQuery(database, queryEvent, 1));
            }
        }
    }
}
