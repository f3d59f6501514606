/*
 * One-call contract for handing an event, and the context it belongs to, over to the transport
 * along with a callback.
 */
package app.transport;

import events.TransportEvent;

import shared.TransportContext;

import support.ScheduleCallback;

/**
 * Takes an event for a context: it is encoded by the context's backend, stored, and its upload
 * scheduled.
 */
public interface Scheduler {
    void schedule(TransportContext context, TransportEvent event, ScheduleCallback callback);
}
