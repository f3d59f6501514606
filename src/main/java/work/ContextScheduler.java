/*
 * Keeps a set of backend names that already have an attempt posted, so repeated schedule calls for
 * one backend collapse into one pending attempt unless forced.
 */
package work;

import android.content.Context;
import android.os.Handler;

import java.util.HashSet;

import shared.TransportContext;

import storage.EventStore;

import transport.retry.Uploader;

/**
 * Posts each upload attempt to the main looper after its delay; it then hands the attempt to the
 * uploader, which runs it on its executor. uploader is set once the uploader is built with this
 * scheduler.
 */
public final class ContextScheduler implements WorkScheduler {
    public final EventStore store;
    public final ScheduleConfig config;
    public final Handler handler;
    public Uploader uploader;
    private final HashSet<String> waiting = new HashSet<>();

    public ContextScheduler(Context context, EventStore store, ScheduleConfig config) {
        this.store = store;
        this.config = config;
        this.handler = new Handler(context.getMainLooper());
    }

    @Override
    public final void schedule(TransportContext context, int attempt, boolean force) {
        synchronized (this.waiting) {
            // add returns false when the name is already waiting; force still posts another
            // attempt.
            if (!this.waiting.add(context.backendName) && !force) {
                return;
            }
        }
        // The delay comes from the stored next request time and the attempt number, both read when
        // the attempt is scheduled.
        long delay = this.config.getDelay(this.store.getNextCallTime(context), attempt);
        this.handler.postDelayed(() -> {
            synchronized (this.waiting) {
                // The name is freed before the upload starts, so events stored during the upload
                // can post the next attempt; uploader must be set by then, or this throws.
                this.waiting.remove(context.backendName);
            }
            this.uploader.upload(context, attempt, () -> { });
        }, delay);
    }
}
