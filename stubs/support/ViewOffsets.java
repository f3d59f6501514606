// Stand-in for the androidx ViewCompat offset helpers.
package support;

import android.view.View;

public final class ViewOffsets {

    public static void offsetTopAndBottom(View view, int offset) {
        view.offsetTopAndBottom(offset);
    }

    public static void offsetLeftAndRight(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
