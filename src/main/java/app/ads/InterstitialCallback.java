/*
 * Receives the interstitial load result for AdManager. A failure clears interstitialAd. A success
 * stores the ad and registers an AdActionCallback of kind 2 whose target is this object, so that
 * callback reaches the manager through the manager field.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.rn;

import l4.k0_2;
import l4.s_2;

public final class InterstitialCallback extends g4.a_2 {
    public final AdManager manager;

    public InterstitialCallback(AdManager ads) {
        this.manager = ads;
    }

    @Override
    public final void p(e4.l_2 loadAdError) {
        this.manager.interstitialAd = null;
    }

    @Override
    public final void q(Object obj) {
        q4.a_2 ad = (q4.a_2) obj;
        manager.interstitialAd = ad;
        AdActionCallback callback = new AdActionCallback(2, this);
        // The loaded object must be an rn or the cast throws. A null client skips registration,
        // which leaves the ad stored with no callback attached.
        rn interstitial = (rn) ad;
        try {
            k0_2 client = interstitial.c;
            if (client != null) {
                client.R1(new s_2(callback));
            }
        } catch (RemoteException remoteException) {
            y7.b_2.v("#007 Could not call remote method.", remoteException);
        }
    }
}
