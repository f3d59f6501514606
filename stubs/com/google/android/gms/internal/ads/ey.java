// Stand-in for a shrunk Google Mobile Ads interface (type only).
package com.google.android.gms.internal.ads;

public interface ey {
}
