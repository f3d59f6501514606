/*
 * TransportRuntime.schedule hands this Runnable to its executor, and it carries one scheduling
 * request: runtime, context, callback and event. run looks up the backend by the context's backend
 * name, casts it to EncodingBackend to encode the event, and passes an EventTask built from the
 * encoded event to the runtime's SyncGuard.
 */
package app.transport;

import backends.Backend;

import encoding.EncodingBackend;

import events.TransportEvent;

import java.util.Objects;
import java.util.logging.Logger;

import shared.TransportContext;

import support.ScheduleCallback;

import sync.SyncGuard;

import tasks.EventTask;

/**
 * Looks up the context's backend, encodes the event and stores it under the runtime's guard;
 * failures are logged and never thrown out of run.
 */
public final class EventDispatchTask implements Runnable {
    public final TransportRuntime runtime;
    public final TransportContext context;
    public final ScheduleCallback callback;
    public final TransportEvent event;

    public EventDispatchTask(TransportRuntime runtime, TransportContext context, ScheduleCallback callback, TransportEvent event) {
        this.runtime = runtime;
        this.context = context;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public final void run() {
        TransportContext context = this.context;
        ScheduleCallback callback = this.callback;
        TransportEvent event = this.event;
        TransportRuntime runtime = this.runtime;
        Logger logger = TransportRuntime.logger;
        try {
            // An unregistered name gives a warning and an early return, so nothing is encoded or
            // stored.
            Backend backend = runtime.backendRegistry.get(context.backendName);
            if (backend == null) {
                String message =
                        String.format("Transport backend '%s' is not registered", context.backendName);
                logger.warning(message);
                Objects.requireNonNull(callback);
                return;
            }
            // A registered backend that is not an EncodingBackend throws ClassCastException here,
            // which the catch below logs.
            TransportEvent encoded = ((EncodingBackend) backend).encode(event);
            SyncGuard guard = runtime.guard;
            // Encoding comes first so the stored task carries the encoded event.
            EventTask task = new EventTask(runtime, context, encoded, 1);
            guard.runGuarded(task);
            Objects.requireNonNull(callback);
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            Objects.requireNonNull(callback);
        }
    }
}
