/*
 * Mirrors the owner's start and stop events into the restarter's started flag, which begins true
 * before any event arrives; attach() registers this observer on the owner's lifecycle.
 */
package app.restore;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.play_billing.w5_2;

/**
 * Lifecycle observer for the owner's ON_START / ON_STOP events.
 */
public final class StartStopObserver implements LifecycleEventObserver {
    public final SavedStateRestarter restarter;

    public StartStopObserver(SavedStateRestarter restarter) {
        this.restarter = restarter;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        SavedStateRestarter restarter = this.restarter;
        w5_2.j(restarter, "this$0");
        boolean started;
        if (event == Lifecycle.Event.ON_START) {
            started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            started = false;
        } else {
            // Any other event, such as ON_RESUME or ON_DESTROY, leaves started as it was.
            return;
        }
        // Written without synchronization.
        restarter.started = started;
    }
}
