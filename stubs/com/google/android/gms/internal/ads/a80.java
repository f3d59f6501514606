// Stand-in for a shrunk Google Mobile Ads interface (one method).
package com.google.android.gms.internal.ads;

public interface a80 {
    void f(Throwable t, String message, float value);
}
