/*
 * Builds a network state snapshot for constraint listeners. getState reads the connectivity
 * manager directly, while startTracking and stopTracking attach and detach either a default
 * network callback or a connectivity broadcast receiver. Both of those are made once in the
 * constructor and given this tracker, so the same object that is registered is later unregistered.
 */
package app.constraints;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import app.executor.TaskExecutor;
import app.work.ServiceHub;

import support.ConstraintReceiver;

import tracking.NetworkState;

/**
 * Tracks the active network: connected, validated, metered and not roaming. From API 24 it listens
 * to the default network's callbacks, before that to connectivity broadcasts.
 */
public final class NetworkStateTracker extends ConstraintTracker {
    public static final String NETWORK_TAG = ServiceHub.makeWorkTag("NetworkStateTracker");
    public final ConnectivityManager connectivityManager;
    public final NetworkStateCallback networkCallback;
    public final ConstraintReceiver receiver;

    public NetworkStateTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
        this.connectivityManager = (ConnectivityManager) this.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.networkCallback = new NetworkStateCallback(0, this);
        this.receiver = new ConstraintReceiver(2, this);
    }

    @Override
    public final Object getState() {
        return readNetworkState();
    }

    @Override
    public final void startTracking() {
        // startTracking and stopTracking test the same API level, so each stop removes exactly
        // what the matching start added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ServiceHub.getInstance().logDebug(NETWORK_TAG, "Registering network callback");
            this.connectivityManager.registerDefaultNetworkCallback(this.networkCallback);
        } else {
            ServiceHub.getInstance().logDebug(NETWORK_TAG, "Registering broadcast receiver");
            this.appContext.registerReceiver(this.receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public final void stopTracking() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ServiceHub.getInstance().logDebug(NETWORK_TAG, "Unregistering network callback");
            this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
        } else {
            ServiceHub.getInstance().logDebug(NETWORK_TAG, "Unregistering broadcast receiver");
            this.appContext.unregisterReceiver(this.receiver);
        }
    }

    public final NetworkState readNetworkState() {
        // getActiveNetworkInfo gives null when there is no active network; then connected and
        // not-roaming are both false.
        NetworkInfo info = this.connectivityManager.getActiveNetworkInfo();
        boolean validated = false;
        // Validation is read only from API 23; earlier, validated is always false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities capabilities = this.connectivityManager.getNetworkCapabilities(this.connectivityManager.getActiveNetwork());
            validated = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        // Metered comes from the manager whatever the network info says. For example, an active,
        // validated, roaming network gives connected true, validated true and not-roaming false.
        return new NetworkState(info != null && info.isConnected(), validated,
                this.connectivityManager.isActiveNetworkMetered(), info != null && !info.isRoaming());
    }
}
