/*
 * Writes a load result into an AdCache. A failure only clears loading; a success stores the ad and
 * stamps loadTime, which isAvailable later measures.
 */
package app.ads;

import com.google.android.gms.internal.ads.qe;

import java.util.Date;

public final class AdCacheCallback extends g4.a_2 {
    public final AdCache cache;

    public AdCacheCallback(AdCache cache) {
        this.cache = cache;
    }

    @Override
    public final void p(e4.l_2 loadAdError) {
        this.cache.loading = false;
    }

    @Override
    public final void q(Object obj) {
        AdCache cache = this.cache;
        cache.ad = (qe) obj;
        cache.loading = false;
        cache.loadTime = new Date().getTime();
    }
}
