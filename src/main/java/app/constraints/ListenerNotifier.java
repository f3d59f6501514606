/*
 * A runnable that pushes a tracker's state to a list of constraint listeners. The tracker and the
 * list are held as Object and cast when it runs.
 */
package app.constraints;

import controllers.ConstraintListener;

import java.util.List;

/**
 * A runnable chosen by kind. Kind 7 tells each listener of a snapshot the tracker's current state.
 */
public final class ListenerNotifier implements Runnable {
    public final Object tracker;
    public final int kind;
    public final Object listeners;

    public ListenerNotifier(Object tracker, int kind, Object listeners) {
        this.tracker = tracker;
        this.kind = kind;
        this.listeners = listeners;
    }

    @Override
    public final void run() {
        // Every kind, not only 7, takes the notify path.
        switch (this.kind) {
            case 7:
            default:
                // The state is read when the runnable runs, not when the notifier is made.
                ConstraintTracker tracker = (ConstraintTracker) this.tracker;
                for (Object listener : (List) this.listeners) {
                    ((ConstraintListener) listener).onConstraintChanged(tracker.state);
                }
                return;
        }
    }
}
