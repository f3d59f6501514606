// Stand-in for a shrunk Google Mobile Ads rewarded ad: a(...) never fills, it reports "no ad" to its
// callback; c holds the show callback (r); b(...) shows nothing.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

public class cu {
    public final Content c = new Content();

    public static void a(Context context, String adUnitId, e4.f_2 request, g4.a_2 callback) {
        // Unlike the SDK, no request is made; every load fails at once.
        callback.p(new e4.l_2(3, "No fill."));
    }

    public void b(Activity activity, e4.o_2 rewardListener) {
    }

    public static class Content {
        public e.b_2 r;
    }
}
