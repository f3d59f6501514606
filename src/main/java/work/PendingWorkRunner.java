/*
 * Bundles the executor, event store, scheduler and sync guard passed to the constructor into
 * public final fields, stored exactly as given, with no checks and no behaviour of its own.
 */
package work;

import java.util.concurrent.Executor;

import storage.EventStore;

import sync.SyncGuard;

/**
 * Holds what a pass that schedules an upload for every context with stored events (e.g. after a
 * restart) would use; nothing in the code runs that pass.
 */
public final class PendingWorkRunner {
    public final Executor executor;
    public final EventStore store;
    public final WorkScheduler scheduler;
    public final SyncGuard guard;

    public PendingWorkRunner(Executor executor, EventStore store, WorkScheduler scheduler, SyncGuard guard) {
        this.executor = executor;
        this.store = store;
        this.scheduler = scheduler;
        this.guard = guard;
    }
}
