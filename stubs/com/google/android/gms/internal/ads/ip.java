// Stand-in for a shrunk Google Mobile Ads mediation listener (closed: b(), opened: d1()).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface ip {
    void b() throws RemoteException;

    void d1() throws RemoteException;
}
