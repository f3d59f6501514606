// Stand-in for a shrunk Google Mobile Ads class that only o00's ad-loading graph names: holds a shared handler.
package com.google.android.gms.internal.ads;

public class li1 {
    public static nn1 f;
}
