/*
 * Keeps a set of listeners guarded by one lock and the last state value for a constraint;
 * subclasses supply getState, startTracking and stopTracking. setState stores a value only when it
 * differs from the stored one. It then passes a snapshot of the listeners to the task executor, so
 * notification runs outside the lock. removeListener stops tracking once the set becomes empty.
 */
package app.constraints;

import android.content.Context;

import app.executor.TaskExecutor;
import app.work.ServiceHub;

import controllers.ConstraintListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class ConstraintTracker {
    public static final String TAG = ServiceHub.makeWorkTag("ConstraintTracker");
    public final Context appContext;
    public final TaskExecutor taskExecutor;
    public final Object lock = new Object();
    /**
     * A LinkedHashSet keeps listeners in insertion order and ignores duplicates, so each listener
     * is held at most once.
     */
    public final LinkedHashSet listeners = new LinkedHashSet();
    public Object state;

    public ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public abstract Object getState();

    public abstract void startTracking();

    public abstract void stopTracking();

    // Stops tracking once the last listener is gone
    public final void removeListener(ConstraintListener listener) {
        synchronized (this.lock) {
            // remove returns false for a listener that is not held, so removing an absent listener
            // never triggers stopTracking.
            if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public final void setState(Object newState) {
        synchronized (this.lock) {
            Object oldState = this.state;
            // Identity is checked first, so two nulls or the same object count as unchanged, while
            // null to a non-null value, e.g. null to true, counts as a change.
            if (oldState != newState && (oldState == null || !oldState.equals(newState))) {
                this.state = newState;
                // The listeners are copied into a new list so the executor works on a snapshot
                // that later adds or removes cannot change.
                this.taskExecutor.executor.execute(new ListenerNotifier(this, 7, new ArrayList(this.listeners)));
            }
        }
    }
}
