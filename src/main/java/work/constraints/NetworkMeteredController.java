/*
 * Blocks work that requires a metered network until the state from the shared network state
 * tracker allows it.
 */
package work.constraints;

import android.content.Context;
import android.os.Build;

import app.constraints.ConstraintTrackers;
import app.executor.TaskExecutor;
import app.work.NetworkType;
import app.work.ServiceHub;

import tracking.NetworkState;

import specs.WorkSpec;

public final class NetworkMeteredController extends ConstraintController {
   public static final String TAG = ServiceHub.makeWorkTag("NetworkMeteredCtrlr");

   public NetworkMeteredController(Context context, TaskExecutor executor) {
      super(ConstraintTrackers.getInstance(context, executor).networkStateTracker);
   }

   @Override
   public final boolean hasConstraint(WorkSpec workSpec) {
      // Only specs whose required type is exactly METERED are matched.
      return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
   }

   @Override
   public final boolean isConstrained(Object state) {
      NetworkState networkState = (NetworkState)state;
      // From API 26 the network must be connected and metered, so a connected unmetered network
      // still blocks; older versions check only connectivity.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         return !networkState.isConnected || !networkState.isMetered;
      } else {
         ServiceHub.getInstance().logDebug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
         return !networkState.isConnected;
      }
   }
}
