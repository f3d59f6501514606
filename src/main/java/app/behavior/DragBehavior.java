/*
 * Lets a child of a CoordinatorLayout be dragged up and down by touch. onInterceptTouchEvent notes
 * an ACTION_DOWN that lands inside the child. It claims the gesture once a later move passes the
 * touch slop. onTouchEvent then shifts the child by each vertical delta through the inherited
 * offset helper, and ends the drag on up or cancel. Both methods share the active pointer id, the
 * last y and a velocity tracker, which lives from a down on the child until onTouchEvent handles
 * an up or cancel.
 */
package app.behavior;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.x_2;

public abstract class DragBehavior extends ViewOffsetBehavior {

    /**
     * Id of the pointer being followed, or INVALID_POINTER_ID when no drag is underway; moves are
     * read only for this pointer.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public boolean dragging;

    /**
     * Last y seen for the active pointer; each claimed or handled move resets it, so movement is
     * measured per event rather than from the down.
     */
    public int initialY;

    /**
     * -1 means not yet read; the first intercept call fills it from ViewConfiguration once.
     */
    public int touchSlop = -1;

    public VelocityTracker velocityTracker;

    public DragBehavior() {}

    /**
     * Never claims the down itself, so the child still receives it; returns true only on a later
     * move that should become a drag.
     */
    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, View child,
                                               MotionEvent event) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }
        if (
                event.getActionMasked() == MotionEvent.ACTION_MOVE
                        && dragging
        ) {
            if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                return false;
            }

            int pointerIndex = event.findPointerIndex(activePointerId);
            if (pointerIndex == -1) {
                return false;
            }
            int y = (int) event.getY(pointerIndex);
            // With a slop of 8, a down at y 100 and a move to y 110 gives a difference of 10, so
            // the gesture is claimed and initialY becomes 110; the first delta in onTouchEvent
            // then starts from there.
            final int yDiff = Math.abs(y - initialY);
            if (yDiff > touchSlop) {
                initialY = y;
                return true;
            }
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Clearing the pointer first means a down outside the child leaves no pointer to
                // follow.
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                int x = (int) event.getX();
                int y = (int) event.getY();
                x_2.v(child);
                // A touch inside the child starts a drag that follows this pointer.
                dragging = x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom();
                // Bounds are half-open, so a touch exactly on the right or bottom edge does not
                // start a drag.
                if (dragging) {
                    initialY = y;
                    // A down event carries a single pointer, at index 0.
                    activePointerId = event.getPointerId(0);
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                }
                break;
            }
        }

        // Every event seen while a tracker exists is recorded, including those before the drag is
        // claimed.
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }

        return false;
    }

    /**
     * Returns dragging, so events are consumed only while a drag that began on the child is in
     * progress.
     */
    @Override
    public final boolean onTouchEvent(View child, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP: {
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    // A unit of 1000 makes the computed velocity pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    velocityTracker.getYVelocity(activePointerId);

                    x_2.w(child);
                }
            }
            // an up event then ends the drag like a cancel
            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    // Nulled after recycling so the addMovement checks skip the released tracker;
                    // the next down on the child obtains a fresh one.
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    return false;
                }
                int y = (int) event.getY(pointerIndex);
                // The child follows the pointer by the distance moved since the last event.
                int dy = y - initialY;
                initialY = y;
                x_2.w(child);
                if (helper != null) {
                    helper.requestedTop += dy;
                    helper.applyOffsets();
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // switch to the pointer that is still down
                int index = event.getActionIndex() == 0 ? 1 : 0;
                activePointerId = event.getPointerId(index);
                // Adding 0.5 before the int cast rounds a non-negative y, for example 150.6
                // becomes 151.
                initialY = (int) (event.getY(index) + 0.5f);
                break;
            }
        }

        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }

        return dragging;
    }

    public DragBehavior(int i) {
        super(0);
    }
}
