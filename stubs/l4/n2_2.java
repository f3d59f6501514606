// Stand-in for Google Mobile Ads' MobileAds initialiser (shrunk name): f(...) sets up nothing.
package l4;

import android.content.Context;

public class n2_2 {
    private static final n2_2 instance = new n2_2();

    public static n2_2 e() {
        return instance;
    }

    /**
     * Unlike MobileAds.initialize, the listener is never called back here.
     */
    public void f(Context context, Object listener) {
    }
}
