// Stand-in for a shrunk Google Mobile Ads media extractor.
package com.google.android.gms.internal.ads;

public class q3_2 implements s0_2 {
}
