/*
 * Ties tracking to a broadcast receiver. startTracking registers one ConstraintReceiver with the
 * application context, using the filter a subclass builds, and stopTracking unregisters it.
 * Subclasses supply the filter and handle each delivered Intent in onReceive.
 */
package app.constraints;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.executor.TaskExecutor;
import app.work.ServiceHub;

import support.ConstraintReceiver;

public abstract class BroadcastReceiverConstraintTracker extends ConstraintTracker {
    public static final String RECEIVER_TAG = ServiceHub.makeWorkTag("BrdcstRcvrCnstrntTrckr");
    public final ConstraintReceiver receiver;

    public BroadcastReceiverConstraintTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
        // Built once in the constructor, so stopTracking unregisters the same instance that
        // startTracking registered.
        this.receiver = new ConstraintReceiver(1, this);
    }

    public abstract IntentFilter createIntentFilter();

    public abstract void onReceive(Intent intent);

    @Override
    public final void startTracking() {
        ServiceHub.getInstance().logDebug(RECEIVER_TAG, String.format("%s: registering receiver", getClass().getSimpleName()));
        // createIntentFilter is called again on every start, so a subclass may return a fresh
        // filter each time.
        this.appContext.registerReceiver(this.receiver, createIntentFilter());
    }

    @Override
    public final void stopTracking() {
        ServiceHub.getInstance().logDebug(RECEIVER_TAG, String.format("%s: unregistering receiver", getClass().getSimpleName()));
        this.appContext.unregisterReceiver(this.receiver);
    }
}
