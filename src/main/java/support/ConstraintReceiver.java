/*
 * Forwards system broadcasts to a constraint tracker chosen by kind, and ignores null intents.
 */
package support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.constraints.BroadcastReceiverConstraintTracker;
import app.constraints.NetworkStateTracker;

/**
 * A receiver chosen by kind: 1 hands each intent to its BroadcastReceiverConstraintTracker, 2
 * makes its NetworkStateTracker read the network state again.
 */
public final class ConstraintReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public ConstraintReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Only kind 2 rereads the network state. Every other kind, not just 1, casts target to
        // BroadcastReceiverConstraintTracker, so target must match kind or the cast throws.
        switch (this.kind) {
            case 2:
                NetworkStateTracker networkStateTracker = (NetworkStateTracker) this.target;
                // The fresh reading is pushed through setState; the intent's contents are not
                // used.
                networkStateTracker.setState(networkStateTracker.readNetworkState());
                return;
            default:
                ((BroadcastReceiverConstraintTracker) this.target).onReceive(intent);
                return;
        }
    }
}
