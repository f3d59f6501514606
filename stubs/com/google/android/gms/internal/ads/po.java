// Stand-in for a shrunk Google Mobile Ads holder of the UTF-8 charset.
package com.google.android.gms.internal.ads;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class po {
    public static final Charset a = StandardCharsets.UTF_8;
}
