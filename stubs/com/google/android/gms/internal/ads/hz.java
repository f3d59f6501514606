// Stand-in for a shrunk Google Mobile Ads class whose static field forces its initialisation.
package com.google.android.gms.internal.ads;

public class hz {
    public static int r;
}
