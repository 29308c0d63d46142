// Stand-in for the support library's Toolbar: a plain bar holding the child views the layouts
// put in it, positioned with RelativeLayout attributes.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * This draws no title, navigation button or menu, unlike the real Toolbar.
 */
public class Toolbar extends RelativeLayout {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
