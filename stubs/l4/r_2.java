// Stand-in for a shrunk Google Mobile Ads flag store: d.c.a(flag) answers false.
package l4;

import com.google.android.gms.internal.ads.ci;

public class r_2 {
    public static final r_2 d = new r_2();

    public final Flags c = new Flags();

    public static class Flags {
        public Object a(ci flag) {
            return Boolean.FALSE;
        }
    }
}
