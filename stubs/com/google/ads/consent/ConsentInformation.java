// Stand-in for the Google consent SDK's consent information: the status is kept in
// SharedPreferences; with no consent server to ask, updates answer the stored status and the
// user's location is treated as in the EEA or unknown.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    static final String PREFS_NAME = "com.google.ads.consent";
    static final String KEY_STATUS = "consent_status";

    private static ConsentInformation instance;

    private final Context appContext;

    private ConsentInformation(Context appContext) {
        this.appContext = appContext;
    }

    /** The instance for this app. */
    public static synchronized ConsentInformation a(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new ConsentInformation(appContext);
        }
        return instance;
    }

    /** Request a consent info update: answers the stored status later on the main looper. */
    public void a(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // The SDK asks its consent server and may call the failure callback; here the stored
        // status is always answered.
        new Handler(Looper.getMainLooper()).post(() -> listener.a(getConsentStatus()));
    }

    /** Is the request location in the EEA or unknown: unknown without a server, so true. */
    public boolean e() {
        // Always true here, whereas the SDK answers from its server's reply.
        return true;
    }

    /** Store the consent status. */
    public void a(ConsentStatus status) {
        prefs().edit().putString(KEY_STATUS, status.name()).apply();
    }

    private ConsentStatus getConsentStatus() {
        String name = prefs().getString(KEY_STATUS, ConsentStatus.UNKNOWN.name());
        try {
            return ConsentStatus.valueOf(name);
        } catch (IllegalArgumentException e) {
            return ConsentStatus.UNKNOWN;
        }
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
