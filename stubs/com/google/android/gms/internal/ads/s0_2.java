// Stand-in for a shrunk Google Mobile Ads media extractor type.
package com.google.android.gms.internal.ads;

public interface s0_2 {
}
