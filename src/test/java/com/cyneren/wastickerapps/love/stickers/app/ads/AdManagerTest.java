/*
 * Checks the AdManager singleton. showBanner makes an AdView visible only when online with ads not
 * removed. An interstitial requested under the key string is shown once loaded and loaded again
 * after each close. Interstitials appear as AdActivity intents taken from the started queue, and
 * close runs each one through its lifecycle to the end.
 */
package com.cyneren.wastickerapps.love.stickers.app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.cyneren.wastickerapps.love.stickers.app.AppTest;
import com.cyneren.wastickerapps.love.stickers.app.R;
import com.cyneren.wastickerapps.love.stickers.app.c.PreferenceUtils;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AdManagerTest extends AppTest {
    private String key;

    @Before
    public void setKey() {
        key = app.getString(R.string.Love_Sticker_First_Load_Add);
    }

    /**
     * The view starts in the given visibility so the test can see showBanner change it; 10 ms of
     * idle lets the load finish.
     */
    private AdView banner(int visibility) {
        AdView view = new AdView(app);
        view.setVisibility(visibility);
        AdManager.getInstance().showBanner(view, null);
        idle(10);
        return view;
    }

    private void removeAds(boolean removed) {
        PreferenceUtils.putBooleanPref(app, "iS_REMOVE_AD", removed);
    }

    private Intent shown() {
        AdManager.getInstance().showInterstitial(key);
        return nextStarted();
    }

    @Test
    public void bannerShownOnlineAndGoneOfflineOrRemoved() {
        AdView view = banner(View.GONE);
        assertEquals(View.VISIBLE, view.getVisibility());
        // The loaded banner's first child is a TextView reading Ad.
        assertEquals("Ad", ((TextView) view.getChildAt(0)).getText().toString());
        removeAds(true);
        assertEquals(View.GONE, banner(View.VISIBLE).getVisibility());
        removeAds(false);
        goOffline();
        assertEquals(View.GONE, banner(View.VISIBLE).getVisibility());
    }

    private static void close(Intent ad) {
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        ActivityController<AdActivity> screen = Robolectric.buildActivity(AdActivity.class, ad).setup();
        screen.get().finish();
        screen.pause().stop().destroy();
        idle(10);
    }

    @Test
    public void interstitialShownOnceLoadedAndReloadedAfterClose() {
        AdManager.getInstance().requestInterstitial(key);
        // Showing while the request is still loading starts nothing at once; the ad starts by
        // itself after the next 10 ms.
        assertNull(shown()); // still loading: shown once loaded
        idle(10);
        close(nextStarted());
        // Each close leads to a new load, so the next show starts straight away.
        close(shown()); // reloaded after each close
        removeAds(true);
        // With ads removed nothing starts; allowing them again lets the loaded ad show.
        assertNull(shown());
        removeAds(false);
        close(shown());
    }

    @Test
    public void createdOfflineShowsNoInterstitialOnceOnline() {
        // Keeps the online network info so it can be restored after the manager is created
        // offline.
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        goOffline();
        AdManager.getInstance();
        shadowOf(network).setActiveNetworkInfo(online);
        AdManager.getInstance().requestInterstitial(key);
        idle(10);
        // A manager created offline shows nothing, even after the network returns and a request is
        // made.
        assertNull(shown());
    }
}
