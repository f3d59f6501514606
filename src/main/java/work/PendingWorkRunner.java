package work;

import java.util.concurrent.Executor;

import shared.Event;

import storage.EventStore;

import sync.SyncGuard;

/**
 * Schedules an upload for every context that still has stored events, e.g. after a restart.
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

    public final void ensureContextsScheduled() {
        this.executor.execute(() -> this.guard.runGuarded(() -> {
            for (Event context : this.store.loadActiveContexts()) {
                this.scheduler.schedule(context, 1, false);
            }
            return null;
        }));
    }
}
