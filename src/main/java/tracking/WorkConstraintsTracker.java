/*
 * Constraint changes enter through the controllers, each of which calls onConstraintsMet or
 * onConstraintNotMet on this tracker. A met report is filtered through areAllConstraintsMet, which
 * asks every controller, so an id reaches target only when no controller holds it back. Not-met
 * reports go through callback, by default this tracker, which passes them straight to target. All
 * of this shares lock, which replace also takes while the controllers switch to new work specs.
 */
package tracking;

import android.content.Context;

import app.executor.TaskExecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import work.constraints.ConstraintController;
import work.constraints.NetworkMeteredController;
import work.constraints.NetworkNotRoamingController;
import work.constraints.OnConstraintUpdatedCallback;
import work.constraints.SwitchConstraintController;

/**
 * Owns one controller per constraint and tells its target which work specs have all their
 * constraints met. The controllers hand their met reports to {@link #callback}, which is this
 * tracker: it passes on only the ids that no controller holds back.
 */
public final class WorkConstraintsTracker implements OnConstraintUpdatedCallback, ConstraintsCallback {
    public final Object lock = new Object();
    public final ConstraintsCallback target;
    public ConstraintsCallback callback;
    public final ConstraintController[] controllers;

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, ConstraintsCallback target) {
        this.target = target;
        this.callback = this;
        // Five switch controllers, kinds 0 to 4, plus the metered and roaming network controllers;
        // an id must pass all seven.
        this.controllers = new ConstraintController[] {
            new SwitchConstraintController(context, taskExecutor, 0),
            new SwitchConstraintController(context, taskExecutor, 1),
            new SwitchConstraintController(context, taskExecutor, 2),
            new SwitchConstraintController(context, taskExecutor, 3),
            new SwitchConstraintController(context, taskExecutor, 4),
            new NetworkMeteredController(context, taskExecutor),
            new NetworkNotRoamingController(context, taskExecutor)
        };
        for (ConstraintController controller : this.controllers) {
            // Set before any tracking starts, so every controller reports to this tracker.
            controller.listener = this;
        }
    }

    /** Tracks these work specs in place of the ones before. */
    public final void replace(Collection workSpecs) {
        synchronized (this.lock) {
            for (ConstraintController controller : this.controllers) {
                controller.track(workSpecs);
            }
        }
    }

    public final boolean areAllConstraintsMet(String workSpecId) {
        synchronized (this.lock) {
            for (ConstraintController controller : this.controllers) {
                // A controller whose state is still null never blocks an id here. A controller
                // blocks an id only when its state is known and constraining and the id is among
                // its matched items.
                if (controller.state != null && controller.isConstrained(controller.state)
                        && controller.matchedItems.contains(workSpecId)) {
                    return false;
                }
            }
            return true;
        }
    }

    /** One controller's constraint holds for these ids. */
    @Override
    public final void onConstraintsMet(List workSpecIds) {
        synchronized (this.lock) {
            ArrayList met = new ArrayList();
            for (Object id : workSpecIds) {
                // areAllConstraintsMet takes lock again, which works because Java monitors are
                // reentrant. An id blocked by another controller is dropped from this report, so
                // target may receive an empty list.
                if (areAllConstraintsMet((String) id)) {
                    met.add(id);
                }
            }
            this.target.onConstraintsMet(met);
        }
    }

    /** One controller's constraint does not hold, or is not known yet, for these ids. */
    public final void onConstraintNotMet(List workSpecIds) {
        synchronized (this.lock) {
            // callback starts as this tracker; while it is null, not-met reports are dropped.
            if (this.callback != null) {
                this.callback.onConstraintsNotMet(workSpecIds);
            }
        }
    }

    @Override
    public final void onConstraintsNotMet(List workSpecIds) {
        this.target.onConstraintsNotMet(workSpecIds);
    }
}
