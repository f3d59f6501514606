// Stand-in for a shrunk Google Mobile Ads class that only o00's ad-loading graph names: a type it is handed.
package com.google.android.gms.internal.ads;

public class c80 {
}
