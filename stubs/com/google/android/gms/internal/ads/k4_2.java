// Stand-in for a shrunk Google Mobile Ads media extractor built with settings.
package com.google.android.gms.internal.ads;

public class k4_2 implements s0_2 {
    public k4_2(Object a, int flags, Object b) {
    }
}
