// Stand-in for a shrunk Google Mobile Ads binder proxy (rewarded ad creator).
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class xt {
    public final IBinder binder;

    public xt(IBinder binder) {
        this.binder = binder;
    }
}
