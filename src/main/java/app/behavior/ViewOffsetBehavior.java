package app.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import coordinator.Behavior;

/**
 * Keeps a vertical shift on the child across later layouts.
 */
public abstract class ViewOffsetBehavior extends Behavior {

    public ViewOffsetHelper helper;
    public int pendingOffset = 0;

    public ViewOffsetBehavior() {}

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // First let the parent lay it out
        layoutChild(parent, child, layoutDirection);
        // Create the helper if needed
        if (helper == null) {
            helper = new ViewOffsetHelper(child);
        }
        // Now grab the views top and left
        helper.layoutTop = helper.view.getTop();
        helper.layoutLeft = helper.view.getLeft();
        // Layout puts the view back at its laid-out position, so the earlier requestedTop is
        // reapplied here.
        helper.applyOffsets();
        // And offset it as needed
        if (pendingOffset != 0) {
            // A top offset requested earlier is applied once, then cleared; 0 means nothing is
            // pending.
            if (helper.requestedTop != pendingOffset) {
                helper.requestedTop = pendingOffset;
                helper.applyOffsets();
            }
            pendingOffset = 0;
        }
        return true;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Let the parent lay it out by default
        parent.q(child, layoutDirection);
    }

    public ViewOffsetBehavior(int i) {
        super(0);
    }
}
