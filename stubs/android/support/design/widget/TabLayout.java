// Stand-in for the design library's TabLayout: a horizontal scroll view holding a row of tab
// views; tapping a tab's view selects it and notifies the listeners.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    public static final int GRAVITY_FILL = 0;

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selectedTab;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** In MODE_FIXED the tabs share the full width; in MODE_SCROLLABLE they keep their own. */
    public void setTabMode(int mode) {
        setFillViewport(mode == MODE_FIXED);
    }

    public void setTabGravity(int gravity) {
        // Only GRAVITY_FILL is used, which is what the weighted tab views already do.
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /** Adds the tab's view at the end; the first tab added becomes the selected one. */
    public void addTab(Tab tab) {
        if (tab.view == null) {
            // A tab without a custom view gets an empty view here; the real TabLayout shows its
            // text and icon.
            tab.view = new View(getContext());
        }
        tab.view.setOnClickListener(view -> tab.select());
        strip.addView(tab.view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        tabs.add(tab);
        if (selectedTab == null) {
            selectTab(tab);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private void selectTab(Tab tab) {
        List<OnTabSelectedListener> current = new ArrayList<>(listeners);
        if (tab == selectedTab) {
            for (OnTabSelectedListener listener : current) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab old = selectedTab;
        selectedTab = tab;
        for (Tab each : tabs) {
            // Only the selected state changes here; the real TabLayout also moves its indicator to
            // the tab.
            each.view.setSelected(each == tab);
        }
        if (old != null) {
            for (OnTabSelectedListener listener : current) {
                listener.onTabUnselected(old);
            }
        }
        for (OnTabSelectedListener listener : current) {
            listener.onTabSelected(tab);
        }
    }

    public static class Tab {
        private final TabLayout parent;
        /** The custom view, which is also the clickable tab view placed in the strip. */
        private View view;

        Tab(TabLayout parent) {
            this.parent = parent;
        }

        /** Must be called before the tab is added. */
        public Tab setCustomView(View customView) {
            view = customView;
            return this;
        }

        public View getCustomView() {
            return view;
        }

        public void select() {
            if (parent.tabs.contains(this)) {
                parent.selectTab(this);
            }
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
