// Stand-in for CoordinatorLayout.Behavior (an AAR): by default a behaviour takes over nothing.
package coordinator;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class Behavior {

    public Behavior() {}

    public Behavior(int unused) {}

    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        return false;
    }

    /**
     * Takes no CoordinatorLayout parent, unlike the library's onTouchEvent(parent, child, event).
     */
    public boolean onTouchEvent(View child, MotionEvent event) {
        return false;
    }
}
