// Stand-in for a shrunk Google Mobile Ads class that only o00's ad-loading graph names: a provider of one instance.
package com.google.android.gms.internal.ads;

public class kn1 implements nn1 {
    public final Object instance;

    private kn1(Object instance) {
        this.instance = instance;
    }

    public static kn1 a(Object instance) {
        return new kn1(instance);
    }

    public static kn1 b(Object instance) {
        return new kn1(instance);
    }
}
