// Stand-in for a shrunk Google Mobile Ads reward item: d() is the amount, b() the type.
package com.google.android.gms.internal.ads;

public interface qt {
    int d();

    String b();
}
