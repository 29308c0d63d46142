// Stand-in for the design library's BottomNavigationView: a horizontal row with one clickable
// label per visible item of the menu named by the layout's app:menu attribute.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends LinearLayout {
    private b_2 listener;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // PopupMenu is only used to get a real framework Menu inflated from XML.
        PopupMenu popup = new PopupMenu(context, this);
        int menuId = menuResource(attrs);
        if (menuId != 0) {
            popup.inflate(menuId);
        }
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                // Each item gets only a text label here; the real view also shows icons and marks
                // a selected item.
                addView(itemView(context, item), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }
    }

    private static int menuResource(AttributeSet attrs) {
        if (attrs == null) {
            return 0;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }

    private TextView itemView(Context context, MenuItem item) {
        TextView label = new TextView(context);
        label.setText(item.getTitle());
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(view -> {
            if (listener != null) {
                // The result is ignored here; the real view selects the item only when it is true.
                listener.a(item);
            }
        });
        return label;
    }

    public void setOnNavigationItemSelectedListener(b_2 listener) {
        this.listener = listener;
    }

    /** Item-selected listener. */
    public interface b_2 {
        boolean a(MenuItem item);
    }
}
