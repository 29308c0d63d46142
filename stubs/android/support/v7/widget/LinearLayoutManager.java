// Stand-in for the support library's LinearLayoutManager: tells RecyclerView to stack its items
// vertically or horizontally and reports which item positions are visible.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int orientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /** reverseLayout is not supported (the app always passes false). */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Any value but VERTICAL means horizontal here; the real class throws
        // IllegalArgumentException for other values.
        this.orientation = orientation;
    }

    /** setOrientation */
    public void b(int orientation) {
        this.orientation = orientation;
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    @Override
    boolean isVertical() {
        return orientation == VERTICAL;
    }

    /** First visible position: the first child whose far edge is past the viewport start. */
    public int m() {
        if (recyclerView == null) {
            return -1;
        }
        int start = isVertical() ? recyclerView.getPaddingTop() : recyclerView.getPaddingLeft();
        // Children are in adapter order, so a child's index is its adapter position.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if ((isVertical() ? child.getBottom() : child.getRight()) > start) {
                return i;
            }
        }
        return -1;
    }

    /** Last visible position: the last child whose near edge is before the viewport end. */
    public int p() {
        if (recyclerView == null) {
            return -1;
        }
        int end = isVertical()
                ? recyclerView.getHeight() - recyclerView.getPaddingBottom()
                : recyclerView.getWidth() - recyclerView.getPaddingRight();
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            View child = recyclerView.getChildAt(i);
            if ((isVertical() ? child.getTop() : child.getLeft()) < end) {
                return i;
            }
        }
        return -1;
    }

    /** Item count of the attached RecyclerView's adapter, 0 if none. */
    public int H() {
        return recyclerView == null ? 0 : recyclerView.itemCount();
    }
}
