/*
 * Runs one upload attempt on a worker. It first runs a store action through the uploader's guard,
 * then checks connectivity. With no connected network it reschedules the context inside a database
 * transaction; otherwise it calls uploader.send. A SyncException leads to a reschedule, and the
 * callback runs in every case.
 */
package transport.retry;

import actions.StoreAction;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import functions.ExceptionMapper;

import java.util.Objects;

import shared.TransportContext;

import storage.EventDatabase;
import storage.EventStore;

import sync.SyncException;
import sync.SyncGuard;

import timing.Clock;

import work.WorkScheduler;

/**
 * Makes one upload attempt for one context. The callback always runs from the finally block,
 * whether its events were sent, rescheduled, or an exception escaped.
 */
public final class UploadTask implements Runnable {
    public final TransportContext context;
    public final int attempt;
    public final Runnable callback;
    public final Uploader uploader;

    public UploadTask(Uploader uploader, TransportContext context, int attempt, Runnable callback) {
        this.uploader = uploader;
        this.context = context;
        this.attempt = attempt;
        this.callback = callback;
    }

    @Override
    public final void run() {
        TransportContext context = this.context;
        int tries = this.attempt;
        Runnable callbackRunnable = this.callback;
        Uploader uploader = this.uploader;
        WorkScheduler scheduler = uploader.scheduler;
        // The guard is cast to EventDatabase both to run the store action and to open the
        // transaction, so it has to be one.
        SyncGuard guard = uploader.guard;

        try {
            EventStore store = uploader.store;
            Objects.requireNonNull(store);
            // StoreAction with code 2 runs under the guard before connectivity is checked.
            StoreAction storeAction = new StoreAction(2, store);
            ((EventDatabase) guard).runGuarded(storeAction);
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.appContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            // When there is no active network or it is not connected, nothing is sent. The context
            // is only rescheduled with attempt + 1, inside a transaction.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                EventDatabase eventDatabase = (EventDatabase) guard;
                SQLiteDatabase database = eventDatabase.getDatabase();
                ExceptionMapper lockFailure = new ExceptionMapper(12);
                Clock clock = eventDatabase.clock;
                long startTime = clock.getTime();
                // A locked database is retried every 50 ms until lockTimeoutMs has passed since
                // startTime. A timeout of 1000, for example, allows about 20 sleeps before
                // lockFailure is applied.
                while (true) {
                    try {
                        database.beginTransaction();
                    } catch (SQLiteDatabaseLockedException e) {
                        if (clock.getTime() < eventDatabase.config.lockTimeoutMs + startTime) {
                            SystemClock.sleep(50L);
                            continue;
                        }
                        lockFailure.apply(e);
                    }
                    // For example, attempt 2 is rescheduled as attempt 3.
                    int nextAttempt = tries + 1;
                    try {
                        scheduler.schedule(context, nextAttempt, false);
                        // Marked successful only if schedule returns; endTransaction in the
                        // finally block then ends the transaction either way.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    // Returning here skips send, but the outer finally still runs the callback.
                    return;
                }
            }
            // A SyncException from any step above reschedules the context with attempt + 1 instead
            // of dropping it.
            uploader.send(context, tries);
        } catch (SyncException e) {
            scheduler.schedule(context, tries + 1, false);
        } finally {
            callbackRunnable.run();
        }
    }
}
