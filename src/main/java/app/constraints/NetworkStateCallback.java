/*
 * One network callback whose behaviour is chosen by kind, with target cast to the type each kind
 * expects. Kind 0 logs and makes a NetworkStateTracker re-read and publish its state when
 * capabilities change or the network is lost. Kind 1 stores the latest capabilities in the
 * target's field s under a class-wide lock, and clears it to null on loss. Kind 2 sets the
 * target's flag o to true on availability and to false on loss.
 */
package app.constraints;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.google.android.gms.internal.ads.ac;
import com.google.android.gms.internal.ads.lv;

import app.work.ServiceHub;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final Object target;

    public NetworkStateCallback(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAvailable(Network network) {
        // Only kind 2 reacts to availability; kinds 0 and 1 learn of a network only through
        // capability changes.
        switch (this.kind) {
            case 2:
                ((lv) this.target).o.set(true);
                return;
            default:
                super.onAvailable(network);
                return;
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        switch (this.kind) {
            case 0:
                ServiceHub.getInstance().logDebug(NetworkStateTracker.NETWORK_TAG, String.format("Network capabilities changed: %s", networkCapabilities));
                NetworkStateTracker networkStateTracker = (NetworkStateTracker) this.target;
                // The state is read again rather than taken from the passed capabilities, and
                // setState drops it if it equals the stored value.
                networkStateTracker.setState(networkStateTracker.readNetworkState());
                return;
            case 1:
                // Locking on the class object serializes these writes across every instance of
                // that class, not just this target.
                synchronized (ac.class) {
                    ((ac) this.target).s = networkCapabilities;
                }
                return;
            default:
                super.onCapabilitiesChanged(network, networkCapabilities);
                return;
        }
    }

    @Override
    public final void onLost(Network network) {
        switch (this.kind) {
            case 0:
                ServiceHub.getInstance().logDebug(NetworkStateTracker.NETWORK_TAG, "Network connection lost");
                NetworkStateTracker networkStateTracker = (NetworkStateTracker) this.target;
                networkStateTracker.setState(networkStateTracker.readNetworkState());
                return;
            case 1:
                synchronized (ac.class) {
                    ((ac) this.target).s = null;
                }
                return;
            // Every kind other than 0 and 1 ends here, so the target must have an o field for any
            // such kind or the cast fails.
            default:
                ((lv) this.target).o.set(false);
                return;
        }
    }
}
