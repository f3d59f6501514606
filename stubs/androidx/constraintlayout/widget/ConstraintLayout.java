// Stand-in for androidx ConstraintLayout (an AAR): only its (Context, AttributeSet) constructor is called.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No constraints are solved: each child sits at the top left at its measured size. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Unlike the library, constraints and padding are ignored; every child goes to the top
        // left.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }
}
