// Stand-in for the consent SDK's main-thread handler holder (shrunk name).
package r5;

import android.os.Handler;

public class a0_2 {
    public static Handler a;
}
