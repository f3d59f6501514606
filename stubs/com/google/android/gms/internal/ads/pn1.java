// Stand-in for a shrunk Google Mobile Ads class that only o00's ad-loading graph names: wraps a provider (here: hands it back).
package com.google.android.gms.internal.ads;

public class pn1 {
    public static nn1 a(Object provider) {
        return (nn1) provider;
    }
}
