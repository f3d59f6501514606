/*
 * A guarded task whose execute asks its event store to clean up, then returns null as its result.
 */
package actions;

import storage.EventStore;

import sync.GuardedTask;

/**
 * kind 2 cleans up the store: events older than its maximum age are deleted.
 */
public final class StoreAction implements GuardedTask {
    public final int kind;
    public final EventStore store;

    public StoreAction(int kind, EventStore store) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object execute() {
        this.store.cleanUp();
        return null;
    }
}
