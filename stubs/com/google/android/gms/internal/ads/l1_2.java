// Stand-in for a shrunk Google Mobile Ads media track output type.
package com.google.android.gms.internal.ads;

public interface l1_2 {
}
