/*
 * Lazily builds, once per process, one tracker each for charging, battery level, network and
 * storage, and hands the same set to every caller.
 */
package app.constraints;

import android.content.Context;

import app.executor.TaskExecutor;

/** The one set of trackers that every constraint controller shares. */
public final class ConstraintTrackers {
    private static ConstraintTrackers instance;
    public final BatteryChargingTracker batteryChargingTracker;
    public final BatteryNotLowTracker batteryNotLowTracker;
    public final NetworkStateTracker networkStateTracker;
    public final StorageNotLowTracker storageNotLowTracker;

    private ConstraintTrackers(Context context, TaskExecutor taskExecutor) {
        // The trackers get the application context, so they do not hold on to the caller's
        // activity.
        Context appContext = context.getApplicationContext();
        this.batteryChargingTracker = new BatteryChargingTracker(appContext, taskExecutor);
        this.batteryNotLowTracker = new BatteryNotLowTracker(appContext, taskExecutor);
        this.networkStateTracker = new NetworkStateTracker(appContext, taskExecutor);
        this.storageNotLowTracker = new StorageNotLowTracker(appContext, taskExecutor);
    }

    /**
     * Synchronized so that concurrent first calls build only one set; the arguments of later calls
     * are ignored.
     */
    public static synchronized ConstraintTrackers getInstance(Context context, TaskExecutor taskExecutor) {
        if (instance == null) {
            instance = new ConstraintTrackers(context, taskExecutor);
        }
        return instance;
    }
}
