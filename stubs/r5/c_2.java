// Stand-in for the consent SDK's component (shrunk name). Its form loader (f) has no form source, so
// the SDK answers that no form is available; g gives the consent information, not initialised, over
// the app's default preferences; the other providers are never reached.
package r5;

import android.content.Context;
import android.preference.PreferenceManager;

public class c_2 {
    private static c_2 instance;

    public Object b;
    public Object c;
    public Object d;
    public Object f = (q0_2) () -> new m_2();
    public Object g;
    public Object h;
    public Object i;

    public static synchronized c_2 c(Context context) {
        if (instance == null) {
            instance = new c_2();
            u0_2 information = new u0_2();
            information.a = new h_2();
            information.a.a = context.getApplicationContext();
            information.a.b = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            instance.g = (q0_2) () -> information;
        }
        return instance;
    }
}
