// Stand-in for the support library's ConstraintLayout Guideline: an invisible, zero-size helper
// view that is always GONE.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Guideline extends View {

    public Guideline(Context context) {
        this(context, null);
    }

    public Guideline(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
