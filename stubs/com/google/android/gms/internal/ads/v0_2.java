// Stand-in for a shrunk Google Mobile Ads extractor output interface.
package com.google.android.gms.internal.ads;

public interface v0_2 {
    l1_2 z(int id, int type);

    void y();

    void A(f1_2 seekMap);
}
