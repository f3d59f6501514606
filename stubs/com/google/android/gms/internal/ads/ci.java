// Stand-in for a shrunk Google Mobile Ads flag type (read through ki.Aa).
package com.google.android.gms.internal.ads;

public class ci {
}
