// Stand-in for the support library's RecyclerView: a scrolling list that creates one holder per
// adapter item (no recycling), lays the item views out as a list or grid and scrolls by
// offsetting them.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerView extends ViewGroup {

    private LayoutManager layoutManager;
    private a_2<?> adapter;
    /** Holders in adapter order; holder i owns child view i. */
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    /** Start of each row along the scroll axis, relative to the content start (set by onMeasure). */
    private int[] rowStarts = new int[0];
    /** Length of padding plus all rows along the scroll axis (set by onMeasure). */
    private int contentLength;
    private int scrollOffset;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = layout;
        if (layout != null) {
            layout.recyclerView = this;
        }
        requestLayout();
    }

    public void setAdapter(a_2<?> newAdapter) {
        if (adapter != null) {
            adapter.recyclerView = null;
        }
        for (ViewHolder holder : holders) {
            holder.position = -1;
        }
        holders.clear();
        adapter = newAdapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        scrollOffset = 0;
        rebind();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Only an optimisation hint in the real widget; nothing to do here.
    }

    /** Scrolls by (dx, dy), clamped to the content; only the delta along the scroll axis counts. */
    public void a(int dx, int dy) {
        boolean vertical = isVertical();
        int target = Math.max(0, Math.min(scrollOffset + (vertical ? dy : dx), maxScrollOffset()));
        int consumed = target - scrollOffset;
        if (consumed == 0) {
            return;
        }
        scrollOffset = target;
        layoutChildren();
        invalidate();
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, vertical ? 0 : consumed, vertical ? consumed : 0);
        }
    }

    public void a(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** The holder showing the given adapter position, or null. */
    public ViewHolder d(int position) {
        // Every item has a holder here, so any position in range gives one, even off screen; the
        // real widget finds only the holders of laid-out views.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    int itemCount() {
        return adapter == null ? 0 : adapter.a();
    }

    /** Rebuilds the children from the adapter, reusing old holders of the same view type. */
    @SuppressWarnings("unchecked")
    void rebind() {
        Map<Integer, ArrayDeque<ViewHolder>> spare = new HashMap<>();
        for (ViewHolder holder : holders) {
            holder.position = -1;
            spare.computeIfAbsent(holder.viewType, type -> new ArrayDeque<>()).add(holder);
        }
        holders.clear();
        removeAllViews();
        // Sizes are unknown until the next measure pass, so scrolling waits for it.
        rowStarts = new int[0];
        contentLength = 0;
        a_2<ViewHolder> binder = (a_2<ViewHolder>) adapter;
        int count = itemCount();
        for (int position = 0; position < count; position++) {
            int viewType = binder.a(position);
            ArrayDeque<ViewHolder> pool = spare.get(viewType);
            ViewHolder holder = pool == null ? null : pool.poll();
            if (holder == null) {
                holder = binder.a(this, viewType);
                holder.viewType = viewType;
            }
            holder.position = position;
            // Every item is bound at once, visible or not; the real widget binds items only as
            // they are laid out.
            binder.a(holder, position);
            holders.add(holder);
            addView(holder.a);
        }
    }

    private boolean isVertical() {
        // With no layout manager this lays out a vertical list; the real RecyclerView skips layout
        // then.
        return layoutManager == null || layoutManager.isVertical();
    }

    private int spanCount() {
        return layoutManager == null ? 1 : layoutManager.spanCount();
    }

    private int maxScrollOffset() {
        return Math.max(0, contentLength - (isVertical() ? getHeight() : getWidth()));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = isVertical();
        int span = spanCount();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int cellSize = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding) / span;
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.getMode(crossSpec));
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int widthParentSpec = vertical ? cellSpec : unspecified;
        int heightParentSpec = vertical ? unspecified : cellSpec;

        int count = getChildCount();
        rowStarts = new int[(count + span - 1) / span];
        int mainLength = 0;
        int crossLength = 0;
        for (int row = 0; row < rowStarts.length; row++) {
            rowStarts[row] = mainLength;
            int rowMain = 0;
            int rowCross = 0;
            for (int i = row * span; i < Math.min(count, (row + 1) * span); i++) {
                View child = getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int horizontalMargins = lp.leftMargin + lp.rightMargin;
                int verticalMargins = lp.topMargin + lp.bottomMargin;
                child.measure(getChildMeasureSpec(widthParentSpec, horizontalMargins, lp.width),
                        getChildMeasureSpec(heightParentSpec, verticalMargins, lp.height));
                int width = child.getMeasuredWidth() + horizontalMargins;
                int height = child.getMeasuredHeight() + verticalMargins;
                rowMain = Math.max(rowMain, vertical ? height : width);
                rowCross += vertical ? width : height;
            }
            mainLength += rowMain;
            crossLength = Math.max(crossLength, rowCross);
        }
        int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        contentLength = mainLength + mainPadding;
        int contentWidth = vertical ? crossLength + crossPadding : contentLength;
        int contentHeight = vertical ? contentLength : crossLength + crossPadding;
        setMeasuredDimension(resolveSize(Math.max(contentWidth, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(contentHeight, getSuggestedMinimumHeight()), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScrollOffset()));
        layoutChildren();
    }

    /** Places the measured children in rows, shifted back by the scroll offset. */
    private void layoutChildren() {
        boolean vertical = isVertical();
        int span = spanCount();
        int cellSize = vertical
                ? (getWidth() - getPaddingLeft() - getPaddingRight()) / span
                : (getHeight() - getPaddingTop() - getPaddingBottom()) / span;
        // Children added after the last measure pass wait for the next layout.
        int count = Math.min(getChildCount(), rowStarts.length * span);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int main = rowStarts[i / span] - scrollOffset;
            int cross = (i % span) * cellSize;
            int left = getPaddingLeft() + lp.leftMargin + (vertical ? cross : main);
            int top = getPaddingTop() + lp.topMargin + (vertical ? main : cross);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children get plain MarginLayoutParams here, not RecyclerView.LayoutParams as in the real
        // widget, so casting to that type fails.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams
                ? new MarginLayoutParams((MarginLayoutParams) params)
                : new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }

    /** Decides the arrangement of the items; see LinearLayoutManager and GridLayoutManager. */
    public static abstract class LayoutManager {
        RecyclerView recyclerView;

        boolean isVertical() {
            return true;
        }

        int spanCount() {
            return 1;
        }
    }

    public static abstract class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** View holder: wraps one item view. */
    public static class ViewHolder {
        public final View a;
        int position = -1;
        int viewType;

        public ViewHolder(View itemView) {
            a = itemView;
        }

        /** Adapter position this holder is bound to, or -1. */
        public final int e() {
            return position;
        }
    }

    /** Adapter: item count, view types, holder creation and binding. */
    public static abstract class a_2<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract int a();

        public int a(int position) {
            return 0;
        }

        public abstract VH a(ViewGroup parent, int viewType);

        public abstract void a(VH holder, int position);

        /** notifyDataSetChanged: the attached RecyclerView rebinds all items now. */
        public final void c() {
            if (recyclerView != null) {
                // This rebinds at once; the real notifyDataSetChanged only marks items stale and
                // rebinds them on the next layout pass.
                recyclerView.rebind();
            }
        }
    }
}
