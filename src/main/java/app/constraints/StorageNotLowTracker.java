/*
 * Reports a Boolean storage-not-low state from the system's device storage ok and low broadcasts.
 * getState reads the last sticky broadcast through the same filter the receiver uses, and
 * onReceive turns later broadcasts into setState.
 */
package app.constraints;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.executor.TaskExecutor;
import app.work.ServiceHub;

/** Tracks whether the device storage is not low (true) or low (false). */
public final class StorageNotLowTracker extends BroadcastReceiverConstraintTracker {
    public static final String STORAGE_TAG = ServiceHub.makeWorkTag("StorageNotLowTracker");

    public StorageNotLowTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    /** Read from the sticky storage broadcast; with none sent, storage is not low. */
    @Override
    public final Object getState() {
        // A null receiver only fetches the sticky intent that matches the filter; nothing stays
        // registered. With no such intent, storage counts as not low.
        Intent intent = this.appContext.registerReceiver(null, createIntentFilter());
        if (intent == null || intent.getAction() == null) {
            return Boolean.TRUE;
        }
        // An action other than ok or low yields null rather than a Boolean.
        switch (intent.getAction()) {
            case Intent.ACTION_DEVICE_STORAGE_OK:
                return Boolean.TRUE;
            case Intent.ACTION_DEVICE_STORAGE_LOW:
                return Boolean.FALSE;
            default:
                return null;
        }
    }

    @Override
    public final IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_OK);
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
        return filter;
    }

    @Override
    public final void onReceive(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        ServiceHub.getInstance().logDebug(STORAGE_TAG, String.format("Received %s", action));
        // Other actions are logged and leave the state unchanged.
        if (Intent.ACTION_DEVICE_STORAGE_OK.equals(action)) {
            setState(Boolean.TRUE);
        } else if (Intent.ACTION_DEVICE_STORAGE_LOW.equals(action)) {
            setState(Boolean.FALSE);
        }
    }
}
