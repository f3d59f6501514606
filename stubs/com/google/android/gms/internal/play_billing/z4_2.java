// Stand-in for a shrunk R8 helper class: the enum helpers give neutral values.
package com.google.android.gms.internal.play_billing;

public class z4_2 {
    public static void o(Object value) {
    }

    public static int[] _values() {
        return new int[] {1, 2, 3, 4, 5, 6, 7, 8};
    }

    public static int[] _values$1() {
        return new int[] {1, 2, 3, 4};
    }

    public static String w(int cullMode) {
        return String.valueOf(cullMode);
    }

    public static String v(int blendMode) {
        return String.valueOf(blendMode);
    }
}
