// Stand-in for the Google Mobile Ads SDK's entry point: initialize only remembers the app id.
// Also holds the shared load rule of the stand-in ad views: with no ad server, a load succeeds
// only while the device has a connected network, and the answer comes later on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    /** Error code the SDK reports when a request cannot reach the network. */
    static final int ERROR_CODE_NETWORK_ERROR = 2;

    private static volatile String appId;

    private MobileAds() {
    }

    /** Initialize. */
    public static void a(Context context, String appId) {
        MobileAds.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }

    @SuppressWarnings("deprecation")
    static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    static void postToMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
