// Stand-in for a shrunk Google Mobile Ads holder (R8-merged): s holds a reward item or a network's
// capabilities, so it is an Object.
package com.google.android.gms.internal.ads;

public class ac {
    public Object s;
}
