// Stand-in for a shrunk Google Mobile Ads class that only o00's ad-loading graph names: one of its providers,
// built from any inputs.
package com.google.android.gms.internal.ads;

public class fj0 implements nn1 {
    public fj0(Object... inputs) {
    }
}
