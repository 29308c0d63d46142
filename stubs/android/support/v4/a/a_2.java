// Stand-in for the support library's ContextCompat: only drawable lookup is needed.
package android.support.v4.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {

    /** getDrawable */
    public static Drawable a(Context context, int id) {
        // This needs API 21; the real helper also works on older platforms.
        return context.getDrawable(id);
    }
}
