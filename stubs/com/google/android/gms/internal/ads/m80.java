// Stand-in for a shrunk Google Mobile Ads class that only o00's ad-loading graph names: a map builder; Y and S put entries, q1 and r1 build the map.
package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;

public class m80 {
    public final LinkedHashMap map = new LinkedHashMap();

    public m80(int size) {
    }

    public m80 Y(String key, Object value) {
        this.map.put(key, value);
        return this;
    }

    public m80 S(Object key, Object value) {
        this.map.put(key, value);
        return this;
    }

    public ln1 q1() {
        return new ln1(this.map);
    }

    public mn1 r1() {
        return new mn1(this.map);
    }
}
