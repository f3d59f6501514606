/*
 * Reports a Boolean charging state to the broadcast-driven tracker base. getState reads the
 * current value once from the sticky battery intent, createIntentFilter picks the broadcasts to
 * listen for, and onReceive turns each broadcast into setState. Which actions and extras are used
 * depends on the API level, and getState and the filter follow the same split.
 */
package app.constraints;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import app.executor.TaskExecutor;
import app.work.ServiceHub;

/** Tracks whether the device is charging (true) or not (false). */
public final class BatteryChargingTracker extends BroadcastReceiverConstraintTracker {
    public static final String CHARGING_TAG = ServiceHub.makeWorkTag("BatteryChrgTracker");

    public BatteryChargingTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    /** Read from the sticky battery broadcast; null while the system has sent none. */
    @Override
    public final Object getState() {
        // Passing a null receiver only returns the last sticky battery broadcast; nothing is
        // registered.
        Intent intent = this.appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            ServiceHub.getInstance().logError(CHARGING_TAG, "getInitialState - null intent received");
            return null;
        }
        // From API 23 a full battery also counts as charging; earlier, any plugged power source
        // counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        }
        return intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    @Override
    public final IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            filter.addAction(BatteryManager.ACTION_CHARGING);
            filter.addAction(BatteryManager.ACTION_DISCHARGING);
        } else {
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        }
        return filter;
    }

    @Override
    public final void onReceive(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        ServiceHub.getInstance().logDebug(CHARGING_TAG, String.format("Received %s", action));
        // The actions of both API levels share one switch, but the filter lets only one pair
        // arrive; any other action is ignored.
        switch (action) {
            case BatteryManager.ACTION_CHARGING:
            case Intent.ACTION_POWER_CONNECTED:
                setState(Boolean.TRUE);
                return;
            case BatteryManager.ACTION_DISCHARGING:
            case Intent.ACTION_POWER_DISCONNECTED:
                setState(Boolean.FALSE);
                return;
            default:
                return;
        }
    }
}
