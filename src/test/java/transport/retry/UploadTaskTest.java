/*
 * Builds a real EventDatabase, ContextScheduler and Uploader around an EncodingBackend registered
 * as "cct", stores one event before each test and reads the retry state back with SQL. The
 * scheduler and the uploader refer to each other, so the scheduler's uploader field is filled once
 * both exist. Uploads run inline through Runnable::run, while later attempts wait as main-looper
 * tasks that the tests run one at a time.
 */
package transport.retry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.work.ServiceHub;

import backends.BackendRegistry;

import encoding.EncodingBackend;

import events.TransportEvent;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import shared.TransportContext;

import storage.EventDatabase;
import storage.EventQuery;
import storage.StoreConfig;

import timing.Clock;

import work.ContextScheduler;
import work.ScheduleConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UploadTaskTest {
    private Application app;
    private EventDatabase db;
    private EncodingBackend backend;
    private Uploader uploader;
    private final TransportContext context = new TransportContext("cct");

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The database's clock is reused for the config and the uploader, so every timestamp comes
        // from one clock.
        db = new EventDatabase(app, "events.db", (Clock) new ServiceHub(0).n(), new StoreConfig(1000L, 86_400_000L));
        ScheduleConfig config = new ScheduleConfig(db.clock, 1000L, 60_000L);
        ContextScheduler scheduler = new ContextScheduler(app, db, config);
        backend = new EncodingBackend();
        uploader = new Uploader(app, Runnable::run, new BackendRegistry(Collections.singletonMap("cct", backend)),
                db, scheduler, db, db.clock, config);
        scheduler.uploader = uploader;
        db.persist(context, new TransportEvent("logs", new byte[] {7}));
    }

    private long[] attemptsAndNextRequest() {
        // The join ties the single stored event to its transport context. null comes back when no
        // event is left, and try-with-resources closes the cursor.
        try (Cursor c = db.getDatabase().rawQuery("SELECT num_attempts, next_request_ms FROM events e"
                + " JOIN transport_contexts t ON e.context_id = t._id", null)) {
            return c.moveToFirst() ? new long[] {c.getLong(0), c.getLong(1)} : null;
        }
    }

    /** The next request time is the delay after the clock's time, read between before and now. */
    private void assertNextRequestAfter(long before, long delay) {
        long next = attemptsAndNextRequest()[1];
        // The clock is read before the upload and again here, so the stored time must fall inside
        // that window shifted by the delay. For example, with a start at 5000 and a 2000 ms delay,
        // it must lie between 7000 and now plus 2000.
        assertTrue(next >= before + delay && next <= db.clock.getTime() + delay);
    }

    /** A refused batch counts an attempt, records the next request time and is retried; the 16th failure drops it. */
    @Test
    public void refusedUploadIsRetriedUntilDroppedAt16Attempts() {
        backend.refuse = true;
        long before = db.clock.getTime();
        uploader.upload(context, 1, () -> { });

        assertEquals(1L, attemptsAndNextRequest()[0]);
        assertNextRequestAfter(before, 2000L);
        assertFalse(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());

        before = db.clock.getTime();
        // Each runOneTask runs the retry posted by the previous failure. That retry fails again
        // and posts the next one, so these 14 runs take the count from 2 to 15.
        for (int i = 2; i <= 15; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(15L, attemptsAndNextRequest()[0]);
        // By the 15th attempt the wait has grown from 2000 ms to 60,000 ms.
        assertNextRequestAfter(before, 60_000L);
        // This 16th failure removes the event, and nothing reached the backend on any attempt.
        shadowOf(Looper.getMainLooper()).runOneTask();

        assertFalse((Boolean) db.inTransaction(new EventQuery(db, context, 0)));
        assertTrue(backend.received.isEmpty());
    }

    /** Offline, nothing is sent: the upload is only rescheduled, and then succeeds. */
    @Test
    public void offlineUploadIsRescheduledWithoutSending() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService("connectivity");
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        new UploadTask(uploader, context, 1, () -> { }).run();

        assertTrue(backend.received.isEmpty());
        // The offline run leaves the attempt count at 0, so being offline is not counted as a
        // failed attempt.
        assertEquals(0L, attemptsAndNextRequest()[0]);
        shadowOf(cm).setActiveNetworkInfo(online);
        // runOneTask runs the rescheduled upload, which now finds the network and sends the event.
        shadowOf(Looper.getMainLooper()).runOneTask();

        assertEquals(1, backend.received.size());
        assertFalse((Boolean) db.inTransaction(new EventQuery(db, context, 0)));
    }
}
