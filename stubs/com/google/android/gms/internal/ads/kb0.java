// Stand-in for a shrunk Google Mobile Ads class that only o00's ad-loading graph names: a set builder; m and d collect entries, s builds the set.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public class kb0 {
    private final ArrayList m = new ArrayList();
    private final ArrayList d = new ArrayList();

    public void m(nn1 entry) {
        this.m.add(entry);
    }

    public void d(nn1 entry) {
        this.d.add(entry);
    }

    public on1 s() {
        return new on1(this.m, this.d);
    }
}
