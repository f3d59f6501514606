// Stand-in for a shrunk Google Mobile Ads class that only o00's ad-loading graph names: a map provider; a(size) starts its builder.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class ln1 implements nn1 {
    public static int b;
    public final Map map;

    public ln1(Map map) {
        this.map = map;
    }

    public static m80 a(int size) {
        return new m80(size);
    }
}
