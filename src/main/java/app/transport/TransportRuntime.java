/*
 * Scheduler that moves event delivery off the caller's thread. schedule only wraps its arguments
 * in an EventDispatchTask and hands it to the executor. That task later reads backendRegistry,
 * logger and guard from this runtime.
 */
package app.transport;

import backends.BackendRegistry;

import events.TransportCore;
import events.TransportEvent;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import shared.TransportContext;

import storage.EventStore;

import support.ScheduleCallback;

import sync.SyncGuard;

import work.WorkScheduler;

public final class TransportRuntime implements Scheduler {
    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final WorkScheduler scheduler;
    public final EventStore store;
    public final SyncGuard guard;
    /**
     * Named after TransportCore and shared by EventDispatchTask for its warnings.
     */
    public final static Logger logger = Logger.getLogger(TransportCore.class.getName());

    public TransportRuntime(Executor executor, BackendRegistry backendRegistry, WorkScheduler scheduler,
                     EventStore store, SyncGuard guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.scheduler = scheduler;
        this.store = store;
        this.guard = guard;
    }

    @Override
    public final void schedule(TransportContext context, TransportEvent event, ScheduleCallback callback) {
        // Returns as soon as the executor accepts the task; when and on which thread it runs, and
        // in what order, is up to the executor.
        this.executor.execute(new EventDispatchTask(this, context, callback, event));
    }
}
