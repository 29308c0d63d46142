// Stand-in for the image loader's obfuscated entry class: c_2.a(activity).a(resId).a(imageView)
// loads a drawable resource into an image view.
package com.b.a;

import android.app.Activity;
import android.widget.ImageView;

public class c_2 {

    private final Activity activity;
    private Integer resourceId;

    private c_2(Activity activity) {
        this.activity = activity;
    }

    public static c_2 a(Activity activity) {
        return new c_2(activity);
    }

    public c_2 a(Integer resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public void a(ImageView imageView) {
        imageView.setImageDrawable(activity.getDrawable(resourceId));
    }
}
