// Stand-in for AndroidX's DrawerLayout: a child with a horizontal layout_gravity is a drawer,
// shown while open and gone while closed.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // LEFT or RIGHT for a drawer's gravity, 0 for any other.
    private int side(int gravity) {
        int side = gravity == -1 ? 0 : Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }

    private int sideOf(View child) {
        return side(((FrameLayout.LayoutParams) child.getLayoutParams()).gravity);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (sideOf(child) != 0) {
            child.setVisibility(GONE);
        }
    }

    public View findDrawerWithGravity(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (sideOf(child) != 0 && sideOf(child) == side(gravity)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Shows the drawer at once by visibility, unlike AndroidX, which slides it in and keeps closed
     * drawers laid out off screen.
     */
    public void openDrawer(View drawer) {
        drawer.setVisibility(VISIBLE);
    }

    public boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    /**
     * peekingOnly is ignored and every drawer closes, unlike AndroidX, where true closes only
     * peeking drawers.
     */
    public void closeDrawers(boolean peekingOnly) {
        for (int i = 0; i < getChildCount(); i++) {
            if (sideOf(getChildAt(i)) != 0) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }
}
