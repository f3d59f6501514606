// Stand-in for a shrunk Google Mobile Ads class that only o00's ad-loading graph names: a set provider over two lists; a(..) starts its builder.
package com.google.android.gms.internal.ads;

import java.util.List;

public class on1 implements nn1 {
    public static int c;
    public final List a;
    public final List b;

    public on1(List entries, List collections) {
        this.a = entries;
        this.b = collections;
    }

    public static kb0 a(int entries, int collections) {
        return new kb0();
    }
}
