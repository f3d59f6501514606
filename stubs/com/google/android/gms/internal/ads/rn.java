// Stand-in for a shrunk Google Mobile Ads interstitial ad: c is its remote client (none here).
package com.google.android.gms.internal.ads;

public class rn extends q4.a_2 {
    public l4.k0_2 c;
}
