package androidx.appcompat.widget;

import app.constraints.ConstraintTracker;

import controllers.ConstraintListener;

import java.util.List;

/**
 * A runnable chosen by kind. Kind 7 tells each listener of a snapshot the tracker's current state.
 */
public final class k_2 implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object items;

    public k_2(Object owner, int kind, Object items) {
        this.owner = owner;
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7:
            default:
                ConstraintTracker tracker = (ConstraintTracker) this.owner;
                for (Object listener : (List) this.items) {
                    ((ConstraintListener) listener).onConstraintChanged(tracker.state);
                }
                return;
        }
    }
}
