/*
 * Checks where HandlerExecutor and TaskExecutor's executor run their tasks. The tasks record into
 * one list, so the list's order shows when each task ran. Posted tasks wait for the main looper,
 * and kind 1 runs its task through the given executor at once.
 */
package app.executor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HandlerExecutorTest {

    /** Kind 0 and other kinds post to the main thread; kind 1 hands on to its delegate and survives a throwing task. */
    @Test
    public void eachKindRunsItsTaskWhereItSays() {
        ArrayList<String> ran = new ArrayList<>();
        new TaskExecutor().executor.execute(() -> ran.add("main"));
        new HandlerExecutor(2, new Handler(Looper.getMainLooper())).execute(() -> ran.add("handler"));
        // Neither posted task has run yet, because the main looper has not been idled.
        assertEquals(0, ran.size());
        // Idling runs the posted tasks in the order they were posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[main, handler]", ran.toString());

        // A delegate of Runnable::run runs each task inline on the calling thread.
        HandlerExecutor delegating = new HandlerExecutor(1, (java.util.concurrent.Executor) Runnable::run);
        delegating.execute(() -> {
            throw new IllegalStateException("task failed");
        });
        // This task still runs after the earlier one threw, so that exception does not escape
        // execute.
        delegating.execute(() -> ran.add("delegate"));
        assertEquals("[main, handler, delegate]", ran.toString());
    }
}
