// Stand-in for the consent SDK's form view (shrunk name): s is its state, r its handler, a(event,
// args) reports an event to the form.
package r5;

import android.content.Context;
import android.os.Handler;
import android.view.View;

public class p_2 extends View {
    public s_2 s;
    public Handler r;

    public p_2(Context context) {
        super(context);
    }

    public void a(String event, String args) {
    }
}
