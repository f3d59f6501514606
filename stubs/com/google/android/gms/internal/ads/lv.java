// Stand-in for a shrunk Google Mobile Ads network watcher: o says whether a network is available.
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicBoolean;

public class lv {
    public final AtomicBoolean o = new AtomicBoolean();
}
