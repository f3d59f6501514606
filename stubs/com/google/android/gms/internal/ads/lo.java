// Stand-in for a shrunk Google Mobile Ads JavaScript session: s holds its handlers, r its engine.
package com.google.android.gms.internal.ads;

import java.util.HashSet;

public class lo implements ko {
    public final HashSet s = new HashSet();
    public ko r;

    @Override
    public void c(String name, lm handler) {
    }
}
