/*
 * Wires a TransportRuntime to one EventDatabase, a ContextScheduler with an Uploader, and an
 * EncodingBackend registered as "cct", then follows a single event from dispatch to upload. Each
 * stage is checked before the next one is released. The dispatch runs on the executor, and the
 * event then sits in the store while an upload task waits on the main looper. Only running that
 * task sends the event to the backend and clears the store.
 */
package app.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.work.ServiceHub;

import backends.BackendRegistry;

import binding.Factory;

import encoding.EncodingBackend;

import events.TransportEvent;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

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

import transport.retry.Uploader;

import work.ContextScheduler;
import work.ScheduleConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TransportRuntimeTest {

    /** Dispatch on the transport's executor stores the event and schedules its upload; the accepted upload empties the store. */
    @Test
    public void dispatchedEventIsStoredThenUploadedAndRemoved() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Clock clock = (Clock) new ServiceHub(0).n();
        Executor executor = (Executor) new ServiceHub(25).n();
        EventDatabase db = new EventDatabase(app, "events.db", clock, new StoreConfig(1000L, 86_400_000L));
        ScheduleConfig config = new ScheduleConfig(clock, 1000L, 60_000L);
        // The scheduler is built from suppliers of the same app, database, config and clock, so it
        // and the uploader set below share one store and one clock.
        ContextScheduler scheduler = (ContextScheduler) new ProviderFactory(() -> app, () -> db, (Factory) () -> config, () -> clock, 0).get();
        EncodingBackend backend = new EncodingBackend();
        BackendRegistry registry = new BackendRegistry(Collections.singletonMap("cct", backend));
        // Runnable::run makes the uploader work on the calling thread, so once the looper task
        // runs, the send and the deletion have finished before the next assertion.
        scheduler.uploader = new Uploader(app, Runnable::run, registry, db, scheduler, db, clock, config);
        TransportRuntime runtime = new TransportRuntime(executor, registry, scheduler, db, db);
        TransportContext context = new TransportContext("cct");

        runtime.schedule(context, new TransportEvent("logs", new byte[] {1, 2}), new support.ScheduleCallback() { });
        CountDownLatch dispatched = new CountDownLatch(1);
        // The latch task is queued on the executor after the dispatch, and the test waits up to
        // five seconds for it before reading the store.
        executor.execute(dispatched::countDown);
        assertTrue(dispatched.await(5, TimeUnit.SECONDS));

        assertTrue((Boolean) db.inTransaction(new EventQuery(db, context, 0)));
        assertFalse(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
        assertTrue(backend.received.isEmpty());

        // idle runs only the looper tasks already due, and the upload is still waiting, so nothing
        // is sent until runOneTask runs the next task whatever its time.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.received.isEmpty());
        shadowOf(Looper.getMainLooper()).runOneTask();

        assertEquals(1, backend.received.size());
        assertEquals("logs", backend.received.get(0).get(0).transportName);
        assertFalse((Boolean) db.inTransaction(new EventQuery(db, context, 0)));
    }
}
