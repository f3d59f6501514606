// Stand-in for a shrunk Google Mobile Ads holder of a random source.
package com.google.android.gms.internal.ads;

import java.security.SecureRandom;

public class zq1 {
    public static final SecureRandom h = new SecureRandom();
}
