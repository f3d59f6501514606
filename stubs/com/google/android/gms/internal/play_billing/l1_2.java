// Stand-in for Play Billing's logger (shrunk name): f(tag, message, error) writes nothing.
package com.google.android.gms.internal.play_billing;

public class l1_2 {
    public static void f(String tag, String message, Throwable t) {
    }
}
