// Stand-in for a shrunk Google Mobile Ads class that only o00's ad-loading graph names: the provider type.
package com.google.android.gms.internal.ads;

public interface nn1 {
}
