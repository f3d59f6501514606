// Stand-in for a shrunk Google Mobile Ads app-open ad loader: d() never fills, it reports "no ad" to
// its callback.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class ze {
    public final g4.a_2 callback;

    public ze(Context context, String adUnitId, e4.e_2 request, int format, g4.a_2 callback) {
        this.callback = callback;
    }

    public void d() {
        callback.p(new e4.l_2(3, "No fill."));
    }
}
