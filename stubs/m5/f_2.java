// Stand-in for a shrunk Google Mobile Ads class that only o00's ad-loading graph names: shared providers (empty here).
package m5;

import com.google.android.gms.internal.ads.nn1;

public class f_2 {
    public static com.google.android.gms.internal.ads.ug0 j;
    public static nn1 h;
}
