// Stand-in for a shrunk Google Mobile Ads mediation listener (closed: b(), opened: d1()).
package com.google.android.gms.internal.ads;

public interface ip {
    void b();

    void d1();
}
