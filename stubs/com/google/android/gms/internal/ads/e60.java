// Stand-in for a shrunk Google Mobile Ads interface (one method).
package com.google.android.gms.internal.ads;

public interface e60 {
    void i(Object value);
}
