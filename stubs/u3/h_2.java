// Stand-in for a shrunk Google Mobile Ads class that only o00's ad-loading graph names: shared providers (empty here).
package u3;

import com.google.android.gms.internal.ads.nn1;

public class h_2 {
    public static nn1 i;
}
