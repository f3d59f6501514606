// Stand-in for a shrunk Google Mobile Ads listener interface: f(boolean).
package com.google.android.gms.internal.ads;

public interface bz0 {
    void f(boolean value);
}
