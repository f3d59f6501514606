// Stand-in for a shrunk Google Mobile Ads holder of a static value.
package com.google.android.gms.internal.ads;

public class f51 {
    public static Object v;
}
