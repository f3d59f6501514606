// Stand-in for Google Mobile Ads' logger (shrunk name): writes to android.util.Log.
package y7;

import android.util.Log;

public class b_2 {
    // A shared handler that o00's ad-loading graph names.
    public static com.google.android.gms.internal.ads.nn1 y;

    private static final String TAG = "Ads";

    public static void v(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void u(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void o(String message) {
        Log.i(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
