// Stand-in for a shrunk Google Mobile Ads static task holder: b() starts nothing here; i and k are
// its handler and pending task.
package com.google.android.gms.internal.ads;

import android.os.Handler;

public class pz0 {
    public static Handler i;
    public static Runnable k;

    public static void b() {
    }
}
