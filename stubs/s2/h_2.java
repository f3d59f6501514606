// Stand-in for a shrunk Google Mobile Ads class that only o00's ad-loading graph names: shared providers (empty here).
package s2;

import com.google.android.gms.internal.ads.nn1;

public class h_2 {
    public static nn1 z;
    public static nn1 B;
}
