// Stand-in for an R8-shrunk Google Mobile Ads base class; sprite.Quaternion extends it with a kind.
package com.google.android.gms.internal.ads;

public class ie {
    public ie(int kind) {
    }
}
