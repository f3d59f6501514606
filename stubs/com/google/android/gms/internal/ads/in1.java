// Stand-in for a shrunk Google Mobile Ads class that only o00's ad-loading graph names: wraps a provider (here: hands it back).
package com.google.android.gms.internal.ads;

public class in1 {
    public static nn1 b(Object provider) {
        return (nn1) provider;
    }
}
