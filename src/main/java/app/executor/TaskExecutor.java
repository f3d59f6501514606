/*
 * Pairs one main-looper Handler with an executor built from this object. The handler field is
 * initialized first, so it already exists when HandlerExecutor is constructed with this.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The work scheduler's task executor: the main thread's handler and an executor that posts to it.
 * Trackers hand their listener calls to {@link #executor}.
 */
public final class TaskExecutor {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Executor executor = new HandlerExecutor(0, this);
}
