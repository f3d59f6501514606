// Stand-in for an R8-shrunk Google Mobile Ads class; SheetInfo only constructs it.
package com.google.android.gms.internal.ads;

public class dw0 {
}
