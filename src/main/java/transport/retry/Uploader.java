/*
 * Holds everything an upload attempt needs. upload queues an UploadTask on the executor, and send
 * does the attempt's work: it reads the context's events under the guard and sends them through
 * the backend registered for the context's backend name. On failure, it records the retry and
 * schedules the next attempt.
 */
package transport.retry;

import android.content.Context;

import backends.Backend;
import backends.BackendRegistry;

import events.TransportCore;
import events.TransportEvent;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import shared.TransportContext;

import storage.EventStore;

import sync.SyncGuard;

import timing.Clock;

import work.ScheduleConfig;
import work.WorkScheduler;

/**
 * The uploader: runs upload attempts on its executor and sends a context's stored events to its
 * backend.
 */
public final class Uploader {
    public final Context appContext;
    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final EventStore store;
    public final WorkScheduler scheduler;
    public final SyncGuard guard;
    public final Clock clock;
    public final ScheduleConfig config;

    public Uploader(Context appContext, Executor executor, BackendRegistry backendRegistry, EventStore store,
                    WorkScheduler scheduler, SyncGuard guard, Clock clock, ScheduleConfig config) {
        this.appContext = appContext;
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.store = store;
        this.scheduler = scheduler;
        this.guard = guard;
        this.clock = clock;
        this.config = config;
    }

    public final void upload(TransportContext context, int attempt, Runnable callback) {
        this.executor.execute(new UploadTask(this, context, attempt, callback));
    }

    /**
     * Sends the context's stored events as one batch. An accepted batch is deleted. A refused one
     * (or one for an unknown backend) gets its attempts counted and the next request time set, and
     * the next attempt is scheduled.
     */
    public final void send(TransportContext context, int attempt) {
        // When the kind-0 query answers false, nothing is sent and no further attempt is
        // scheduled.
        if (!(Boolean) this.guard.runGuarded(new StoreQuery(this, context, 0))) {
            return;
        }
        // The batch is read in a second guarded call, so events stored between the two calls can
        // also be in it.
        Iterable batch = (Iterable) this.guard.runGuarded(new StoreQuery(this, context, 1));
        Backend backend = this.backendRegistry.get(context.backendName);
        if (backend == null) {
            Logger.getLogger(TransportCore.class.getName()).warning("Unknown backend " + context.backendName);
        } else if (backend.send(batch)) {
            this.store.recordSuccess(batch);
            return;
        }
        // The batch is iterated as TransportEvent, so each id its reader set names the row handed
        // on to RetryScheduler.
        ArrayList<Long> ids = new ArrayList<>();
        for (Object event : batch) {
            ids.add(((TransportEvent) event).id);
        }
        // Backoff is taken for attempt + 1, the attempt about to be scheduled; for example, a
        // failed attempt 1 asks for attempt 2's backoff.
        this.guard.runGuarded(new RetryScheduler(this, ids, context, this.config.getBackoff(attempt + 1)));
        // force true schedules the next attempt even while the backend is still marked as waiting.
        this.scheduler.schedule(context, attempt + 1, true);
    }
}
