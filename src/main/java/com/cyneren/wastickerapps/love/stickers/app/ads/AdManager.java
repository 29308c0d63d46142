/*
 * Manages AdMob ads as a singleton created on first use. The constructor registers two
 * interstitial ads in a map keyed by their ad unit id strings, and callers pass one of those ids
 * to showInterstitial or requestInterstitial. showBanner, requestInterstitial and showInterstitial
 * each first check AdUtils.canShowAds and the "iS_REMOVE_AD" preference, and do nothing when ads
 * are off. buildAdRequest supplies every request, choosing its form from the stored npa
 * preference. The listeners chain loads: after an ad's c() callback, a new request is made for the
 * same key.
 */
package com.cyneren.wastickerapps.love.stickers.app.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.cyneren.wastickerapps.love.stickers.app.R;
import com.cyneren.wastickerapps.love.stickers.app.StickerApplication;
import com.cyneren.wastickerapps.love.stickers.app.callback.AdCallback;
import com.cyneren.wastickerapps.love.stickers.app.c.PreferenceUtils;
import com.cyneren.wastickerapps.love.stickers.app.prefs.AdUtils;

import java.util.HashMap;
import java.util.Map;

public class AdManager {
    private final String tag = AdManager.class.getName();
    private static AdManager instance;
    private Context mContext;
    /**
     * Stays empty when the constructor returns early, so every later lookup by key finds nothing
     * and showInterstitial returns at its containsKey check.
     */
    private Map<String, InterstitialAd> interstitialAds = new HashMap<>();

    /**
     * The constructor's ads-off check runs only on this first call. If ads are turned off later,
     * the map stays filled, so each public method checks the settings again.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    private AdManager() {
        // Returning here leaves mContext null as well as the map empty.
        if (!AdUtils.canShowAds(StickerApplication.getAppContext()) ||
                PreferenceUtils.getBooleanPref(StickerApplication.getAppContext(), "iS_REMOVE_AD")) return;
        mContext = StickerApplication.getAppContext();
        MobileAds.a(mContext, mContext.getString(R.string.app_id));
        InterstitialAd interstitialAd1 = new InterstitialAd(mContext);
        interstitialAd1.setAdUnitId(mContext.getString(R.string.Love_Sticker_First_Load_Add));
        // The same resource string is both the ad unit id and the map key, so callers must pass
        // the text of R.string.Love_Sticker_First_Load_Add or
        // R.string.Love_Sticker_Next_Screen_Load_Add.
        interstitialAds.put(mContext.getString(R.string.Love_Sticker_First_Load_Add), interstitialAd1);

        InterstitialAd interstitialAd2 = new InterstitialAd(mContext);
        interstitialAd2.setAdUnitId(mContext.getString(R.string.Love_Sticker_Next_Screen_Load_Add));
        interstitialAds.put(mContext.getString(R.string.Love_Sticker_Next_Screen_Load_Add), interstitialAd2);

    }

    /**
     * Replaces the ad's listener with one that calls interstitialAd.c() from a() unless d() was
     * reported first, and that calls requestInterstitial from c().
     */
    private void loadInterstitial(final InterstitialAd interstitialAd, final String key) {
        if (interstitialAd == null) return;
        interstitialAd.setAdListener(new AdListener() {
            // Fresh for each loadInterstitial call and set only by d().
            boolean leftApplication = false;

            @Override
            public void a() {
                super.a();
                Log.e(tag, "onAdLoaded n Show " + key);
                if (!leftApplication) {
                    interstitialAd.c();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e(tag, "onAdFailedToLoad interstitialAd");
                // Codes outside 0 to 3 get only the generic log line above.
                switch (errorCode) {
                    case 0:
                        Log.e(tag, "ERROR_CODE_INTERNAL_ERROR");
                        break;
                    case 1:
                        Log.e(tag, "ERROR_CODE_INVALID_REQUEST");
                        break;
                    case 2:
                        Log.e(tag, "ERROR_CODE_NETWORK_ERROR");
                        break;
                    case 3:
                        Log.e(tag, "ERROR_CODE_NO_FILL");
                        break;
                }
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
                super.c();
                Log.e(tag, "onAdClosed");
                // requestInterstitial installs its own listener, so this listener's flag and its
                // call to c() from a() stop applying after this point.
                requestInterstitial(key);
            }

            @Override
            public void d() {
                Log.e(tag, "onAdLeftApplication");
                this.leftApplication = true;
            }
        });
    }

    private AdRequest buildAdRequest() {
        Context context = StickerApplication.getAppContext();
        AdRequest adRequest;
        // The npa preference key is reused as the extras key, with value "1", for the AdMob
        // adapter. When the preference is false or unset, no extras are added and the builder's
        // b() call is used instead.
        if (PreferenceUtils.getBooleanPref(context, context.getString(R.string.npa))) {
            Bundle extras = new Bundle();
            extras.putString(context.getString(R.string.npa), "1");
            Log.d(tag, "consent status: npa");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            Log.d(tag, "consent status: pa");
            adRequest = new AdRequest.Builder()
                    .b("9A0006CA1B2DA703211D6AB43BDE24A1")
                    .build();
        }
        return adRequest;
    }

    /**
     * When ads are off, the view is hidden and callback is never called. Otherwise the load starts
     * before the listener is attached.
     */
    public void showBanner(final AdView adView, final AdCallback callback) {
        if (!AdUtils.canShowAds(StickerApplication.getAppContext()) ||
                PreferenceUtils.getBooleanPref(StickerApplication.getAppContext(), "iS_REMOVE_AD")) {
            adView.setVisibility(View.GONE);
            return;
        }
        if (adView != null) {
            adView.loadAd(buildAdRequest());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.d(tag, "AdMob BannerAd -> onAdFailedToLoad");
                    if (callback != null) {
                        callback.onAdFailed();
                    }
                }

                @Override
                public void a() {
                    super.a();
                    Log.d(tag, "AdMob BannerAd -> onAdLoaded");
                    // Shows a view that an earlier ads-off call hid, once an ad loads.
                    if (adView.getVisibility() == View.GONE) {
                        adView.setVisibility(View.VISIBLE);
                    }
                    if (callback != null) {
                        callback.onAdLoaded();
                    }
                }
            });
        }
    }

    /**
     * Attaches a listener that logs events and loads the same ad again on c(), then starts a load.
     * A key that is not registered gives null, and nothing is loaded.
     */
    public void requestInterstitial(final String key) {
        if (!AdUtils.canShowAds(StickerApplication.getAppContext()) &&
                interstitialAds == null) {
            return;
        }
        final InterstitialAd ad = interstitialAds.get(key);
        if (!AdUtils.canShowAds(StickerApplication.getAppContext()) ||
                PreferenceUtils.getBooleanPref(StickerApplication.getAppContext(), "iS_REMOVE_AD")) return;
        AdListener adListener = new AdListener() {
            @Override
            public void a() {
                super.a();
                Log.d(tag, "AdMob InterstitialAd -> onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.d(tag, "AdMob InterstitialAd -> onAdFailedToLoad");
            }

            @Override
            public void c() {
                super.c();
                Log.d(tag, "AdMob InterstitialAd -> onAdClosed");
                ad.loadAd(buildAdRequest());
            }
        };
        if (ad != null) {
            ad.setAdListener(adListener);
            ad.loadAd(buildAdRequest());
        }
    }

    /**
     * Branches on the ad's state. If a() is true it calls c(); else if b() is true it calls
     * loadInterstitial, which changes the listener without a new request; otherwise
     * requestInterstitial starts a load.
     */
    public void showInterstitial(String key) {
        if (interstitialAds == null) return;
        else if (!interstitialAds.containsKey(key)) return;
        if (!AdUtils.canShowAds(StickerApplication.getAppContext()) ||
                PreferenceUtils.getBooleanPref(StickerApplication.getAppContext(), "iS_REMOVE_AD")) return;
        InterstitialAd interstitialAd = interstitialAds.get(key);
        if (interstitialAd != null) {
            if (interstitialAd.a()) {
                interstitialAd.c();
            } else if (interstitialAd.b()) {
                loadInterstitial(interstitialAd, key);
            } else {
                requestInterstitial(key);
            }
        }
    }
}
