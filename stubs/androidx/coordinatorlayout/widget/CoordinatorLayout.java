// Stand-in for androidx CoordinatorLayout (an AAR), with the shrunk name q for onLayoutChild.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CoordinatorLayout extends ViewGroup {

    public CoordinatorLayout(Context context) {
        super(context);
    }

    /** Lays the child out at the top left inside the padding, at its measured size. */
    public void q(View child, int layoutDirection) {
        // Unlike the library, anchors, gravity and layoutDirection are ignored here.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            q(getChildAt(i), getLayoutDirection());
        }
    }
}
