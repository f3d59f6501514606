// Stand-in for a shrunk Google Mobile Ads flag registry: a(Context) loads nothing here.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class ki {
    public static ci Aa = new ci();

    public static void a(Context context) {
    }
}
