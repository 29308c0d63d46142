// Stand-in for the support library's ConstraintLayout: the app's layouts position its children
// with RelativeLayout attributes, so this is simply a RelativeLayout.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Constraint attributes are ignored here, unlike the real class.
 */
public class ConstraintLayout extends RelativeLayout {

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
