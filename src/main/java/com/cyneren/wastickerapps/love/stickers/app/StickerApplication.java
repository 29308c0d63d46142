/*
 * Sets up process-wide state when the application starts. It keeps the application context in a
 * static field for getAppContext, then calls MobileAds.a with the app_id string, creates the
 * AdManager instance and passes itself to c.a.
 */
package com.cyneren.wastickerapps.love.stickers.app;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.a.a.c;
import com.google.android.gms.ads.MobileAds;
import com.cyneren.wastickerapps.love.stickers.app.ads.AdManager;

public class StickerApplication extends Application {

    private static Context context;

    /**
     * Returns null until onCreate has stored the context.
     */
    public static Context getAppContext() {
        if (context==null){
            return null;
        }
        else {
            return context;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so getAppContext is already non-null when the ad and AdManager calls below
        // run.
        context = getApplicationContext();
        MobileAds.a(context, context.getString(R.string.app_id));
        AdManager.getInstance();
        c.a(this);

    }

}
