// Stand-in for a shrunk Google Mobile Ads JavaScript engine: c(name, handler) unregisters a handler.
package com.google.android.gms.internal.ads;

public interface ko {
    void c(String name, lm handler);
}
