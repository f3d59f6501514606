// Stand-in for a shrunk Google Mobile Ads track output that discards its data.
package com.google.android.gms.internal.ads;

public class p0_2 implements l1_2 {
}
