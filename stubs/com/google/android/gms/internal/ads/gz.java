// Stand-in for a shrunk Google Mobile Ads binder proxy (measurement manager).
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class gz {
    public final IBinder binder;

    public gz(IBinder binder) {
        this.binder = binder;
    }
}
