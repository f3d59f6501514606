// Stand-in for the consent SDK's ConsentForm (shrunk name): its fields as the form's show code reads
// them; a(onLoaded, onFailed) loads nothing here.
package r5;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class l_2 {
    public Application a;
    public final Holder b = new Holder();
    public Dialog f;
    public p_2 g;
    public final AtomicBoolean h = new AtomicBoolean();
    public final AtomicReference j = new AtomicReference();
    public final AtomicReference k = new AtomicReference();
    public boolean l;

    public void a(u6.d_2 onLoaded, u6.c_2 onFailed) {
    }

    public static class Holder {
        public Activity a;
    }
}
