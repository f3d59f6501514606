// Stand-in for a shrunk Google Mobile Ads background load task: run() never fills, it reports "no
// ad" to its callback.
package l;

import android.content.Context;

public class g_2 implements Runnable {
    public final g4.a_2 callback;

    public g_2(Context context, String adUnitId, e4.f_2 request, g4.a_2 callback, int format, int flags) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.p(new e4.l_2(3, "No fill."));
    }
}
