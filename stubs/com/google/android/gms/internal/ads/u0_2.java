// Stand-in for a shrunk Google Mobile Ads extractors factory interface.
package com.google.android.gms.internal.ads;

import android.net.Uri;

import java.util.Map;

public interface u0_2 {
    s0_2[] k(Uri uri, Map headers);
}
