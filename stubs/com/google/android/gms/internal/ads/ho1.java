// Stand-in for a shrunk Google Mobile Ads value class.
package com.google.android.gms.internal.ads;

public class ho1 {
}
