package app.executor;

import android.os.Handler;

import app.tasks.RunnableWrapper;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} that posts runnables to a {@link Handler}, or hands them on to another
 * executor, depending on its kind.
 */
public final class HandlerExecutor implements Executor {
    public final int kind;
    public final Object target;

    /** Kind tags; any other kind posts to a plain {@link Handler}. */
    private static final int TASK_EXECUTOR = 0;
    private static final int EXECUTOR = 1;

    public HandlerExecutor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Runs the runnable through the handler or the delegate executor. */
    @Override
    public final void execute(Runnable command) {
        // The cast depends on kind: 0 expects a TaskExecutor, 1 an Executor, and anything else a
        // Handler. A target of the wrong type throws ClassCastException here, not when the
        // executor is built.
        switch (kind) {
            case TASK_EXECUTOR:
                TaskExecutor taskExecutor = (TaskExecutor) target;
                taskExecutor.handler.post(command);
                return;
            case EXECUTOR:
                Executor delegate = (Executor) target;
                // the delegate runs the runnable wrapped
                delegate.execute(new RunnableWrapper(18, command));
                return;
            default:
                Handler handler = (Handler) target;
                handler.post(command);
                return;
        }
    }

}
