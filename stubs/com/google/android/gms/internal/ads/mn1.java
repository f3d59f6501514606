// Stand-in for a shrunk Google Mobile Ads class that only o00's ad-loading graph names: a map provider; a() starts its builder.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class mn1 implements nn1 {
    public final Map map;

    public mn1(Map map) {
        this.map = map;
    }

    public static m80 a() {
        return new m80(0);
    }
}
