/*
 * Forwards full-screen ad events for two kinds of owner, fixed by the constructor used. Kind 0
 * pairs an AdCache with its CompletionListener: k() and l() both clear showing, fire the
 * completion callback and drop the cached ad, which lets AdCache.show proceed again. Kind 1 pairs
 * a mediation adapter with its listener: k() and n() check the main thread, log, and forward to
 * the listener's remote object. A RemoteException there is logged, not thrown.
 */
package app.ads;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.ip;
import com.google.android.gms.internal.ads.o7_2;
import com.google.android.gms.internal.play_billing.w5_2;

public final class AdShowCallback extends e.b_2 {
    public final Object listener;
    public final Object owner;
    public final int kind;

    /**
     * In this constructor owner is the cache and listener is the completion callback.
     */
    public AdShowCallback(AdCache cache, CompletionListener listener) {
        this.kind = 0;
        this.owner = cache;
        this.listener = listener;
    }

    /**
     * The roles swap here: listener holds the adapter and owner the mediation listener, which k()
     * and n() cast to o7_2.
     */
    public AdShowCallback(AbstractAdViewAdapter adapter, r4.j_2 mediationListener) {
        this.kind = 1;
        this.listener = adapter;
        this.owner = mediationListener;
    }

    @Override
    public final void j() {}

    @Override
    public final void k() {
        switch (this.kind) {
            case 0:
                AdCache cache = (AdCache) this.owner;
                cache.showing = false;
                ((CompletionListener) this.listener).onComplete(); // callback passed to "show"
                // The ad is set to null only after onComplete returns, so code inside the callback
                // still finds it in the cache.
                cache.ad = null;
                return;
            default:
                o7_2 mediationListener = (o7_2) this.owner;
                w5_2.c("#008 Must be called on the main UI thread.");
                y7.b_2.o("Adapter called onAdClosed.");
                try {
                    ((ip) mediationListener.s).b();
                    return;
                } catch (RemoteException e) {
                    y7.b_2.v("#007 Could not call remote method.", e);
                    return;
                }
        }
    }

    @Override
    public final void l() {
        switch (this.kind) {
            case 0:
                AdCache cache = (AdCache) this.owner;
                cache.showing = false;
                ((CompletionListener) this.listener).onComplete(); // callback passed to "show"
                cache.ad = null;
                return;
            default:
                // Kind 1 ignores this event.
                return;
        }
    }

    @Override
    public final void m() {
    }

    @Override
    public final void n() {
        switch (this.kind) {
            case 0:
                // Kind 0 ignores this event.
                return;
            default:
                o7_2 mediationListener = (o7_2) this.owner;
                w5_2.c("#008 Must be called on the main UI thread.");
                y7.b_2.o("Adapter called onAdOpened.");
                try {
                    ((ip) mediationListener.s).d1();
                    return;
                } catch (RemoteException e) {
                    y7.b_2.v("#007 Could not call remote method.", e);
                    return;
                }
        }
    }
}
