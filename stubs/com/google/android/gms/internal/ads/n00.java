// Stand-in for a shrunk Google Mobile Ads class that only o00's ad-loading graph names: the sub-component that o00.b builds.
package com.google.android.gms.internal.ads;

public class n00 {
    public n00(d00 parent, o00 component, o7_2 request, b0_2 core) {
    }
}
