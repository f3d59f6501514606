// Stand-in for androidx.sqlite's open-helper configuration (shrunk name).
package u1;

import android.content.Context;

public class b_2 {
    public Context a;
    public String b;
    public androidx.appcompat.widget.d0_2 c;
    public boolean d;
}
