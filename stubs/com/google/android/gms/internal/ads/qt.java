// Stand-in for a shrunk Google Mobile Ads reward item: d() is the amount, b() the type.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface qt {
    int d() throws RemoteException;

    String b() throws RemoteException;
}
