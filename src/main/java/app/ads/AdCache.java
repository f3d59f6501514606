/*
 * Holds one loaded full-screen ad together with its load time and the loading and showing flags.
 * show() either reports completion at once or hands the ad an AdShowCallback, which later clears
 * showing and the ad.
 */
package app.ads;

import android.app.Activity;
import android.os.RemoteException;
import android.text.format.DateUtils;

import com.google.android.gms.internal.ads.qe;

import java.util.Date;

public final class AdCache {
    public qe ad = null;
    public boolean loading = false;
    public boolean showing = false;
    public long loadTime = 0;

    // a cached ad expires after four hours
    public final boolean isAvailable() {
        // loadTime is set by AdCacheCallback on success. An ad whose loadTime is still 0 gives a
        // huge difference and counts as expired.
        return ad != null && (new Date().getTime() - this.loadTime < 4 * DateUtils.HOUR_IN_MILLIS);
    }

    public final void show(Activity activity, CompletionListener callback) {
        // A call made while an ad is on screen returns without invoking its callback.
        if (showing) { return; }
        if (!isAvailable()) {
            callback.onComplete();
            return;
        }

        qe ad = this.ad;
        // The callback is attached before showing is set and before the remote call, so release
        // events already point at this cache.
        ad.b.r = new AdShowCallback(this, callback);
        this.showing = true;

        try {
            ad.a.C1(new l5.b_2(activity), ad.b);
        } catch (RemoteException e) {
            y7.b_2.v("#007 Could not call remote method.", e);
        }
    }
}
