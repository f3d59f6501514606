/*
 * Exercises DragBehavior through an anonymous subclass on a real CoordinatorLayout. It checks that
 * a pending offset is applied at layout and kept across layouts, and that a drag past the scaled
 * touch slop moves the child by the finger's travel. It also checks that SavedState round-trips
 * through a Parcel.
 */
package app.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DragBehaviorTest {

    /** A pending offset survives later layouts, and a drag past the slop moves the child with the finger. */
    @Test
    public void layoutKeepsTheOffsetAndADragMovesTheChild() {
        Context context = RuntimeEnvironment.getApplication();
        CoordinatorLayout parent = new CoordinatorLayout(context);
        View child = new View(context);
        // The child is measured to 100 by 50 before it is added, so layout has a size to place.
        child.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        parent.addView(child);
        DragBehavior behavior = new DragBehavior() {};
        behavior.pendingOffset = 20;
        assertTrue(behavior.onLayoutChild(parent, child, View.LAYOUT_DIRECTION_LTR));
        // A second layout still leaves the top at 20, so the offset is kept rather than added
        // again.
        behavior.onLayoutChild(parent, child, View.LAYOUT_DIRECTION_LTR);
        assertEquals(20, child.getTop());

        int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        assertFalse(behavior.onInterceptTouchEvent(parent, child, touch(MotionEvent.ACTION_DOWN, 30)));
        // From a down at y 30, a move to 31 + slop is just past the slop, so the behavior starts
        // intercepting.
        assertTrue(behavior.onInterceptTouchEvent(parent, child, touch(MotionEvent.ACTION_MOVE, 31 + slop)));
        // A further 10 px move shifts the child's top from 20 to 30, matching the finger's travel
        // since the intercept.
        assertTrue(behavior.onTouchEvent(child, touch(MotionEvent.ACTION_MOVE, 41 + slop)));
        assertEquals(30, child.getTop());
        assertFalse(behavior.onTouchEvent(child, touch(MotionEvent.ACTION_UP, 41 + slop)));
        behavior.onLayoutChild(parent, child, View.LAYOUT_DIRECTION_LTR);
        assertEquals(30, child.getTop());
    }

    @Test
    public void savedStateReadsBackWhatItWrites() {
        Parcel in = Parcel.obtain();
        // Writes, in the order the parcel constructor reads them: a null super state, then hidden,
        // skipCollapsed, state, offset and dimmed.
        in.writeParcelable(null, 0);
        in.writeByte((byte) 1);
        in.writeByte((byte) 0);
        in.writeInt(4);
        in.writeFloat(0.5f);
        in.writeByte((byte) 1);
        in.setDataPosition(0);
        Parcel out = Parcel.obtain();
        // Reading, writing and reading again checks that writeToParcel mirrors the reading order.
        SavedState.CREATOR.createFromParcel(in).writeToParcel(out, 0);
        out.setDataPosition(0);
        SavedState state = SavedState.CREATOR.createFromParcel(out);
        assertTrue(state.hidden);
        assertFalse(state.skipCollapsed);
        assertEquals(4, state.state);
        assertEquals(0.5f, state.offset, 0f);
        assertTrue(state.dimmed);
    }

    private static MotionEvent touch(int action, float y) {
        // Down time, event time and meta state are 0 and x is fixed at 10; only the action and y
        // vary.
        return MotionEvent.obtain(0, 0, action, 10, y, 0);
    }
}
