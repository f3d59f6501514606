// Stand-in for a shrunk helper class; I(window, flag) is the window-insets call of the consent
// dialog and does nothing here.
package r5;

import android.view.Window;

public class b0_2 {
    // Providers and a list helper that o00's ad-loading graph names.
    public static com.google.android.gms.internal.ads.nn1 l;
    public static com.google.android.gms.internal.ads.nn1 m;

    public static java.util.List g0(int capacity) {
        return new java.util.ArrayList(capacity);
    }

    public static void I(Window window, boolean decorFitsSystemWindows) {
    }
}
