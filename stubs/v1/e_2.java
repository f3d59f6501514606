// Stand-in for androidx.sqlite's framework open helper (shrunk name).
package v1;

import android.content.Context;

public class e_2 implements u1.d_2 {
    /**
     * All arguments are dropped, while the framework helper keeps them to open its database later.
     */
    public e_2(Context context, String name, androidx.appcompat.widget.d0_2 callback, boolean noBackupDirectory) {
    }
}
