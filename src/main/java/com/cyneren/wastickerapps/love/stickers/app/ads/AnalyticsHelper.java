/*
 * Sends custom Firebase Analytics events through one shared FirebaseAnalytics instance, which is
 * obtained from the application context when the helper is first created.
 */
package com.cyneren.wastickerapps.love.stickers.app.ads;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyneren.wastickerapps.love.stickers.app.StickerApplication;

public class AnalyticsHelper {
    private static AnalyticsHelper instance;
    private FirebaseAnalytics firebaseAnalytics;

    private AnalyticsHelper() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(StickerApplication.getAppContext());
    }

    public static AnalyticsHelper getInstance() {
        if (instance == null) {
            instance = new AnalyticsHelper();
        }
        return instance;
    }

    /**
     * Example: logAction("heart", "share") logs event "lsp_ff_share" with action_type
     * "lsp_ff_share" and content "Bwf_ff_heart".
     */
    public void logAction(String name, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("action_type", "lsp_ff_" + action);
        bundle.putString("content", "Bwf_ff_" + name);
        firebaseAnalytics.logEvent("lsp_ff_" + action, bundle);
    }
}
