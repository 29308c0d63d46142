/*
 * Static helpers that answer whether ads are available from the network state and that open store,
 * share and privacy-policy screens through implicit intents.
 */
package com.cyneren.wastickerapps.love.stickers.app.prefs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.cyneren.wastickerapps.love.stickers.app.R;

/**
 * Whether ads can be shown (they can't load offline), and the store, share and privacy links.
 */
public class AdUtils {

    /**
     * Returns false both when there is no active network and when the active one is not connected
     * yet.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * isConnected, canShowAds and isAdEnabled all return exactly what isNetworkAvailable returns,
     * so going offline turns all three false together.
     */
    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean canShowAds(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isAdEnabled(Context context) {
        return isNetworkAvailable(context);
    }

    public static void rateApp(Context context) {
        // Tries the store app's market: scheme first; when no app handles it, the same package
        // opens as the web store page.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(context))));
        }
    }

    public static void openRateUs(Context context) {
        rateApp(context);
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        // The shared text is the web store page built from the running package name, and the app
        // name serves as both the subject and the chooser title.
        intent.putExtra(Intent.EXTRA_TEXT, storeLink(context));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)));
    }

    public static void openPrivacyPolicy(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_policy_url))));
    }

    private static String storeLink(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
