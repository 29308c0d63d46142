// Stand-in for the Google Mobile Ads SDK's interstitial ad: a load answers later on the main
// looper (loaded when online, network error when offline); show opens the placeholder AdActivity.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

public class InterstitialAd {
    /** The interstitial whose AdActivity is being opened or shown. */
    static InterstitialAd showing;

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    AdListener getAdListener() {
        return adListener;
    }

    /**
     * Loads even with no ad unit id set, whereas the SDK throws IllegalStateException then.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        MobileAds.postToMain(() -> {
            loading = false;
            if (MobileAds.isOnline(context)) {
                loaded = true;
                if (adListener != null) {
                    adListener.a();
                }
            } else {
                loaded = false;
                if (adListener != null) {
                    adListener.onAdFailedToLoad(MobileAds.ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    /** Is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Is loading. */
    public boolean b() {
        return loading;
    }

    /** Show: only a loaded ad is shown, and only once. */
    public void c() {
        if (!loaded) {
            return;
        }
        loaded = false;
        showing = this;
        Intent intent = new Intent(context, AdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
