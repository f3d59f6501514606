/*
 * One controller class serves five constraints, picked by mode: the constructor binds the matching
 * tracker, hasConstraint checks the matching WorkSpec flag or network type, and isConstrained
 * reads the state as a Boolean or a NetworkState to match. The mode must agree with the tracker's
 * state type, since the casts depend on it.
 */
package work.constraints;

import android.content.Context;
import android.os.Build;

import app.constraints.ConstraintTrackers;
import app.executor.TaskExecutor;
import app.work.NetworkType;

import tracking.NetworkState;

import specs.WorkSpec;

public final class SwitchConstraintController extends ConstraintController {
   public final int mode;

   // mode 0: battery not low, 1: charging, 2: connected, 3: unmetered, 4: storage not low
   public SwitchConstraintController(Context context, TaskExecutor executor, int mode) {
      // Modes 2 and 3 share the network state tracker; mode 0 and any value other than 1 to 4 get
      // the battery-not-low tracker.
      super(mode == 1
            ? ConstraintTrackers.getInstance(context, executor).batteryChargingTracker
            : mode == 2
                  ? ConstraintTrackers.getInstance(context, executor).networkStateTracker
                  : mode == 3
                        ? ConstraintTrackers.getInstance(context, executor).networkStateTracker
                        : mode == 4
                              ? ConstraintTrackers.getInstance(context, executor).storageNotLowTracker
                              : ConstraintTrackers.getInstance(context, executor).batteryNotLowTracker);
      this.mode = mode;
   }

   @Override
   public final boolean hasConstraint(WorkSpec workSpec) {
      switch (this.mode) {
         case 0:
            return workSpec.constraints.requiresBatteryNotLow;
         case 1:
            return workSpec.constraints.requiresCharging;
         case 2:
            return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
         case 3: {
            NetworkType networkType = workSpec.constraints.requiredNetworkType;
            // TEMPORARILY_UNMETERED counts only from API 30; on older versions only UNMETERED
            // matches.
            return networkType == NetworkType.UNMETERED
                  || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && networkType == NetworkType.TEMPORARILY_UNMETERED;
         }
         // Covers mode 4 and every value other than 0 to 3.
         default:
            return workSpec.constraints.requiresStorageNotLow;
      }
   }

   @Override
   public final boolean isConstrained(Object state) {
      switch (this.mode) {
         case 0:
            // A Boolean state means the condition holds, so the work is blocked when the value is
            // false.
            return this.invert((Boolean)state);
         case 1:
            return this.invert((Boolean)state);
         case 2:
            return this.isNetworkConstrained((NetworkState)state);
         case 3:
            return this.isNetworkConstrained((NetworkState)state);
         default:
            return this.invert((Boolean)state);
      }
   }

   /**
    * Mode 2 from API 26 needs a connected and validated network, and before that only a connected
    * one; mode 3 needs connected and not metered, so a connected metered network gives true.
    */
   public final boolean isNetworkConstrained(NetworkState state) {
      boolean result = true;
      switch (this.mode) {
         case 2:
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               if (state.isConnected && state.isValidated) {
                  result = false;
               }
            } else if (state.isConnected) {
               result = false;
            }

            return result;
         default:
            if (state.isConnected && !state.isMetered) {
               result = false;
            }

            return result;
      }
   }

   /**
    * Every mode negates the value. A null Boolean would throw on unboxing, but dispatchState
    * routes null states away before isConstrained runs.
    */
   public final boolean invert(Boolean value) {
      boolean booleanValue;
      switch (this.mode) {
         case 0:
            booleanValue = value.booleanValue();
            break;
         case 1:
            booleanValue = value.booleanValue();
            break;
         default:
            booleanValue = value.booleanValue();
      }

      return !booleanValue;
   }
}
