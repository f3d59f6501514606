// Stand-in for a shrunk Google Mobile Ads app-open ad: a is its remote client, b its show callback
// holder (r). The loader stand-ins never deliver one.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class qe {
    public Client a = new Client();
    public Content b = new Content();

    public static class Client {
        public void C1(l5.b_2 activity, Content content) throws RemoteException {
        }
    }

    public static class Content {
        public e.b_2 r;
    }
}
