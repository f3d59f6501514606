/*
 * Declares the store operations that the uploader and event tasks use; EventDatabase implements
 * them on SQLite.
 */
package storage;

import events.TransportEvent;

import shared.TransportContext;

/**
 * The events waiting for upload, per context.
 */
public interface EventStore {
    /**
     * Stores the event under the context; EventDatabase adds the context's row when it has none.
     */
    void persist(TransportContext context, TransportEvent event);

    /** Deletes the events of an accepted batch. */
    void recordSuccess(Iterable batch);

    /** Deletes the events older than the store's maximum age. */
    void cleanUp();

    /** The earliest time of the context's next upload, 0 when none was recorded. */
    long getNextCallTime(TransportContext context);
}
