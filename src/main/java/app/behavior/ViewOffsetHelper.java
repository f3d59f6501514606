/*
 * Moves a view so its top sits requestedTop pixels below its last laid-out top, and its left back
 * at its laid-out left.
 */
package app.behavior;

import android.view.View;

public final class ViewOffsetHelper {
    public final View view;

    public int layoutTop;
    public int layoutLeft;
    public int requestedTop;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        // With layoutTop 100, a current top of 130 and requestedTop 50, the view shifts by 50 - 30
        // = 20, to top 150.
        view.offsetTopAndBottom(requestedTop - (view.getTop() - layoutTop));
        this.view.offsetLeftAndRight(layoutLeft - view.getLeft());
    }
}
