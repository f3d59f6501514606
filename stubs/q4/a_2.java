// Stand-in for Google Mobile Ads' InterstitialAd (shrunk name): a(...) never fills, it reports "no
// ad" to its callback; b(activity) shows nothing.
package q4;

import android.app.Activity;
import android.content.Context;

public class a_2 {
    public static void a(Context context, String adUnitId, e4.f_2 request, g4.a_2 callback) {
        // The failure comes before a(...) returns, unlike InterstitialAd.load, which answers
        // later.
        callback.p(new e4.l_2(3, "No fill."));
    }

    public void b(Activity activity) {
    }
}
