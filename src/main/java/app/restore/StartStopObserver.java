package app.restore;

import androidx.lifecycle.n_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.t;

import com.google.android.gms.internal.play_billing.w5_2;

/**
 * Lifecycle observer for the owner's ON_START / ON_STOP events.
 */
public final class StartStopObserver implements r_2 {
    public final SavedStateRestarter restarter;

    public StartStopObserver(SavedStateRestarter restarter) {
        this.restarter = restarter;
    }

    /**
     * Any lifecycle event other than ON_START or ON_STOP returns early and leaves started
     * unchanged, so the flag follows only the latest start or stop.
     */
    @Override
    public final void d(t owner, n_2 event) {
        SavedStateRestarter restarter = this.restarter;
        w5_2.j(restarter, "this$0");
        boolean started;
        if (event == n_2.ON_START) {
            started = true;
        } else if (event == n_2.ON_STOP) {
            started = false;
        } else {
            return;
        }
        restarter.started = started;
    }
}
