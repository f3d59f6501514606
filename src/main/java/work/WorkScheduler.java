/*
 * Declares the single call through which upload attempts are requested, one transport context at a
 * time.
 */
package work;

import shared.TransportContext;

/**
 * Schedules an upload attempt of a context's stored events. Unless force is set, a context that
 * already has an upload waiting gets no second one.
 */
public interface WorkScheduler {
    void schedule(TransportContext context, int attempt, boolean force);
}
