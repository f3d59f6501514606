// Stand-in for a shrunk helper class: c(message) checks the main thread (not checked here),
// j(value, name) throws NullPointerException naming a null parameter, p0(...) clears nothing.
package com.google.android.gms.internal.play_billing;

import android.content.Context;

import java.util.HashSet;

public class w5_2 {
    // A shared provider that o00's ad-loading graph names.
    public static com.google.android.gms.internal.ads.nn1 m;

    public static void c(String message) {
    }

    public static void j(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void p0(Context context, HashSet keys) {
    }
}
