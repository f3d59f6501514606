// Stand-in for a shrunk Google Mobile Ads class that only o00's ad-loading graph names: shared providers (empty here).
package s7;

import com.google.android.gms.internal.ads.f80;

public class s_2 {
    public static f80 c;
}
