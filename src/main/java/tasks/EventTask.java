/*
 * Runs under the store's guard, so storing the event and scheduling its upload happen inside one
 * transaction; it returns null.
 */
package tasks;

import app.transport.TransportRuntime;

import events.TransportEvent;

import shared.TransportContext;

import sync.GuardedTask;

/**
 * kind 1 stores the event for its context and schedules the context's first upload attempt.
 */
public final class EventTask implements GuardedTask {
    public final TransportRuntime runtime;
    public final TransportContext context;
    public final TransportEvent event;
    public final int kind;

    public EventTask(TransportRuntime runtime, TransportContext context, TransportEvent event, int kind) {
        this.runtime = runtime;
        this.context = context;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        this.runtime.store.persist(this.context, this.event);
        // Passes attempt 1 with force false. ContextScheduler, for one, then posts nothing when an
        // attempt for this backend is already waiting.
        this.runtime.scheduler.schedule(this.context, 1, false);
        return null;
    }
}
