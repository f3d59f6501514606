// Stand-in for a shrunk Google Mobile Ads media extractor.
package com.google.android.gms.internal.ads;

public class m4_2 implements s0_2 {
}
