// Stand-in for a shrunk Google Mobile Ads interface (one method).
package com.google.android.gms.internal.ads;

public interface w21 {
    Object accept(Object value);
}
