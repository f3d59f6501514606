// Stand-in for a shrunk Google Mobile Ads remote ad client: R1(callback) registers a show callback.
package l4;

import android.os.RemoteException;

public interface k0_2 {
    void R1(s_2 callback) throws RemoteException;
}
