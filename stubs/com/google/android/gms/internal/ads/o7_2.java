// Stand-in for a shrunk Google Mobile Ads mediation interstitial listener; s holds its remote peer.
package com.google.android.gms.internal.ads;

public class o7_2 implements r4.j_2 {
    public Object s;
}
