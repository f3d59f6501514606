/*
 * Keeps the ids of work specs that need one constraint, listens on a shared ConstraintTracker
 * while any do, and reports each state to a callback. track rebuilds the ids and registers or
 * unregisters; the tracker then calls onConstraintChanged, and both paths end in dispatchState.
 * Subclasses decide which specs apply and which states block them.
 */
package work.constraints;

import app.constraints.ConstraintTracker;
import app.work.ServiceHub;

import controllers.ConstraintListener;

import tracking.ConstraintsCallback;
import tracking.WorkConstraintsTracker;

import java.util.ArrayList;
import java.util.Collection;

import specs.WorkSpec;

public abstract class ConstraintController implements ConstraintListener {
   /**
    * Ids from the last track call; this same list object is passed to the callback.
    */
   public final ArrayList matchedItems = new ArrayList();
   /**
    * The last state received; null until the tracker supplies one.
    */
   public Object state;
   public OnConstraintUpdatedCallback listener;
   public final ConstraintTracker tracker;

   public ConstraintController(ConstraintTracker tracker) {
      this.tracker = tracker;
   }

   public abstract boolean hasConstraint(WorkSpec workSpec);

   public abstract boolean isConstrained(Object state);

   public final void track(Collection workSpecs) {
      this.matchedItems.clear();

      for (WorkSpec workSpec : (Collection<WorkSpec>) workSpecs) {
         if (this.hasConstraint(workSpec)) {
            this.matchedItems.add(workSpec.id);
         }
      }

      // With no matches the controller stops listening, and dispatchState then sends nothing.
      if (this.matchedItems.isEmpty()) {
         this.tracker.removeListener(this);
      } else {
         ConstraintTracker tracker = this.tracker;
         synchronized(tracker.lock) {
            if (tracker.listeners.add(this)) {
               // The first listener makes the tracker read its current state and start tracking.
               if (tracker.listeners.size() == 1) {
                  tracker.state = tracker.getState();
                  ServiceHub.getInstance().logDebug(ConstraintTracker.TAG, String.format("%s: initial state = %s", tracker.getClass().getSimpleName(), tracker.state));
                  tracker.startTracking();
               }

               this.state = tracker.state;
               this.dispatchState(this.listener, this.state);
            }
         }
      }

      // This runs on every call, so a newly added listener dispatches twice.
      this.dispatchState(this.listener, this.state);
   }

   @Override
   public final void onConstraintChanged(Object newState) {
      this.state = newState;
      this.dispatchState(this.listener, this.state);
   }

   public final void dispatchState(OnConstraintUpdatedCallback callback, Object state) {
      // Nothing is sent without matched ids and a callback. A null or constrained state goes to
      // onConstraintNotMet, any other state to onConstraintsMet.
      if (!this.matchedItems.isEmpty() && callback != null) {
         if (state == null || this.isConstrained(state)) {
            ((WorkConstraintsTracker) callback).onConstraintNotMet(this.matchedItems);
         } else {
            WorkConstraintsTracker constraintsTracker = (WorkConstraintsTracker) callback;
            synchronized(constraintsTracker.lock) {
               ConstraintsCallback constraintsCallback = constraintsTracker.callback;
               if (constraintsCallback != null) {
                  constraintsCallback.onConstraintsMet(this.matchedItems);
               }
            }
         }
      }
   }
}
