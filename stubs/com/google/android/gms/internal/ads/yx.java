// Stand-in for a shrunk Google Mobile Ads class holding a static counter.
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicInteger;

public class yx {
    public static final AtomicInteger L = new AtomicInteger();
}
