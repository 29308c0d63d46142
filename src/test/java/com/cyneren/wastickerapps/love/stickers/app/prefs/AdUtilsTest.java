/*
 * Covers AdUtils helpers: the privacy-policy link on the pack list screen, the web fallback for
 * rating the app, and the network checks that gate ads. EntryActivity is launched before the pack
 * list. The started-activity queue is drained after each launch, so nextStarted returns only the
 * intent a click produces.
 */
package com.cyneren.wastickerapps.love.stickers.app.prefs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.content.pm.ResolveInfo;

import com.cyneren.wastickerapps.love.stickers.app.AppTest;
import com.cyneren.wastickerapps.love.stickers.app.R;
import com.cyneren.wastickerapps.love.stickers.app.stickers.EntryActivity;
import com.cyneren.wastickerapps.love.stickers.app.stickers.StickerPackListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

public class AdUtilsTest extends AppTest {
    private static final String WEB = "https://play.google.com/store/apps/details?id=";

    @Test
    public void privacyPolicyFromThePackList() {
        Robolectric.buildActivity(EntryActivity.class).setup();
        while (nextStarted() != null) ;
        StickerPackListActivity packs = Robolectric.buildActivity(StickerPackListActivity.class).setup().get();
        idle(100);
        while (nextStarted() != null) ;
        packs.findViewById(R.id.privacy_policy).performClick();
        Intent privacy = nextStarted();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(app.getString(R.string.privacy_policy_url), privacy.getDataString());
    }

    @Test
    public void rateFallsBackToWebStoreWithoutMarketApp() {
        // With checkActivities(true), starting an intent that no activity resolves throws. Only
        // the web store URL is registered, to a fake browser, so the asserted start shows that
        // rateApp falls back to it.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(WEB + app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        AdUtils.rateApp(app);
        assertEquals(web.getData(), nextStarted().getData());
    }

    @Test
    public void adsNeedAConnectedNetwork() {
        // Default connectivity counts as connected; a Wi-Fi network that is still CONNECTING must
        // make all four checks false.
        assertTrue(AdUtils.isAdEnabled(app));
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertFalse(AdUtils.isAdEnabled(app) || AdUtils.canShowAds(app) || AdUtils.isConnected(app) || AdUtils.isNetworkAvailable(app));
    }
}
