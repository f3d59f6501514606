// Stand-in for an R8-merged static helper class; v and w are what shrinking left of DragBehavior's calls.
package androidx.lifecycle;

import android.view.View;

public final class x_2 {

    public static void v(View view) {}

    public static void w(View view) {}

    // Provider helpers of o00's ad-loading graph; each hands back the provider it is given.
    public static com.google.android.gms.internal.ads.nn1 k(com.google.android.gms.internal.ads.nn1 provider, int kind, int flags) {
        return provider;
    }

    public static com.google.android.gms.internal.ads.nn1 l(com.google.android.gms.internal.ads.nn1 provider, int kind, Object extra) {
        return provider;
    }

    public static com.google.android.gms.internal.ads.nn1 m(com.google.android.gms.internal.ads.nn1 source, com.google.android.gms.internal.ads.nn1 provider, int kind) {
        return provider;
    }

    public static com.google.android.gms.internal.ads.nn1 n(com.google.android.gms.internal.ads.on1 set, int kind) {
        return set;
    }
}
