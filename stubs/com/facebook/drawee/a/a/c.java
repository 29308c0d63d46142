// Stand-in for the image pipeline's obfuscated initializer: c.a(context) starts it once per process.
package com.facebook.drawee.a.a;

import android.content.Context;

public class c {

    private static Context context;

    public static void a(Context appContext) {
        if (context == null) {
            context = appContext.getApplicationContext();
        }
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
