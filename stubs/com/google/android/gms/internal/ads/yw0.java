// Stand-in for a shrunk Google Mobile Ads class that only o00's ad-loading graph names: the kinds of its signal map.
package com.google.android.gms.internal.ads;

public enum yw0 {
    SIGNALS,
    RENDERER
}
