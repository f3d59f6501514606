/*
 * Reports a Boolean battery-not-low state. getState computes it once from the sticky battery
 * intent's status, level and scale, and onReceive then follows the system's battery okay and low
 * broadcasts through setState.
 */
package app.constraints;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.executor.TaskExecutor;
import app.work.ServiceHub;

/** Tracks whether the battery is not low (true) or low (false). */
public final class BatteryNotLowTracker extends BroadcastReceiverConstraintTracker {
    public static final String BATTERY_TAG = ServiceHub.makeWorkTag("BatteryNotLowTracker");
    /** The level, as a share of the scale, at or under which the battery counts as low. */
    public static final float BATTERY_LOW_THRESHOLD = 0.15f;

    public BatteryNotLowTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    /** Read from the sticky battery broadcast; an unknown status counts as not low. */
    @Override
    public final Object getState() {
        Intent intent = this.appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            ServiceHub.getInstance().logError(BATTERY_TAG, "getInitialState - null intent received");
            return null;
        }
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // The level is a share of the scale. For example, level 15 of scale 100 gives 0.15, which
        // is not above the threshold, so the battery counts as low; level 16 counts as not low.
        float level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / (float) intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // An unknown status wins over any level.
        return status == BatteryManager.BATTERY_STATUS_UNKNOWN || level > BATTERY_LOW_THRESHOLD;
    }

    @Override
    public final IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_OKAY);
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        return filter;
    }

    @Override
    public final void onReceive(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        ServiceHub.getInstance().logDebug(BATTERY_TAG, String.format("Received %s", action));
        // Only the okay and low actions change the state; any other action is logged and ignored.
        if (Intent.ACTION_BATTERY_OKAY.equals(action)) {
            setState(Boolean.TRUE);
        } else if (Intent.ACTION_BATTERY_LOW.equals(action)) {
            setState(Boolean.FALSE);
        }
    }
}
