// Stand-in for a shrunk Google Mobile Ads flag: n() answers false, so the app-open load goes through ze.
package com.google.android.gms.internal.ads;

public class mj {
    public static final mj d = new mj();

    public Object n() {
        return Boolean.FALSE;
    }
}
