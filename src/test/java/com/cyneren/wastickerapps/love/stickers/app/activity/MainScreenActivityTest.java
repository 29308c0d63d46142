/*
 * Exercises the main screen and the start chain that leads to it, from splash to entry to main,
 * along with the sticker catalogue stored under sticker_pack_list. It also covers the exit dialog
 * on back, the self-scrolling toolbar strip and its stop on destroy, and the buttons that open
 * other screens. The last tests check when the banner and a single interstitial appear. Time only
 * moves through idle on the main looper, so the millisecond figures bracket the delays the screens
 * post.
 */
package com.cyneren.wastickerapps.love.stickers.app.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.c.a.g;
import com.cyneren.wastickerapps.love.stickers.app.AppTest;
import com.cyneren.wastickerapps.love.stickers.app.c.PreferenceUtils;
import com.cyneren.wastickerapps.love.stickers.app.customsticker.SelectEmojiTypeActivity;
import com.cyneren.wastickerapps.love.stickers.app.stickers.EntryActivity;
import com.cyneren.wastickerapps.love.stickers.app.stickers.StickerPack;
import com.cyneren.wastickerapps.love.stickers.app.view.SplashScreenActivity;
import com.google.android.gms.ads.AdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class MainScreenActivityTest extends AppTest {

    /**
     * Starts the activity through setup and lets 100 ms pass for posted work.
     */
    private ActivityController<MainScreenActivity> main() {
        ActivityController<MainScreenActivity> c = Robolectric.buildActivity(MainScreenActivity.class).setup();
        idle(100);
        return c;
    }

    /**
     * Class name of the next started intent; it fails with a NullPointerException if nothing was
     * started.
     */
    private String started() {
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void startStoresCatalogueAndOpensMain() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The splash screen starts EntryActivity after more than 1900 ms and within 2100 ms.
        idle(1900);
        assertNull(nextStarted());
        idle(200);
        assertEquals(EntryActivity.class.getName(), started());
        // EntryActivity starts main and finishes at once; by then the value under
        // sticker_pack_list is a list of at least 28 StickerPack objects.
        EntryActivity e = Robolectric.buildActivity(EntryActivity.class).setup().get();
        assertEquals(MainScreenActivity.class.getName(), started());
        assertTrue(e.isFinishing());
        List<?> packs = (List<?>) g.a("sticker_pack_list");
        assertTrue(packs.size() >= 28);
        assertTrue(packs.get(0) instanceof StickerPack);
    }

    @Test
    public void backAsksToExit() {
        MainScreenActivity a = main().get();
        a.onBackPressed();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit?", shadowOf(d).getMessage().toString());
        // The negative answer dismisses the dialog and keeps the screen; the positive answer on a
        // second dialog finishes it.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(50);
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(50);
        assertTrue(a.isFinishing());
    }

    @Test
    public void toolbarStripScrollsAndRestarts() throws Exception {
        MainScreenActivity a = main().get();
        // The layout manager is private, so it is read by reflection.
        java.lang.reflect.Field f = MainScreenActivity.class.getDeclaredField("layoutManager");
        f.setAccessible(true);
        LinearLayoutManager lm = (LinearLayoutManager) f.get(a);
        assertEquals(a.toolbarNames.size(), lm.H());
        assertTrue(lm.H() > 0);
        // After a 2000 ms pause the strip moves until p() reaches H() - 1, polled in 10 ms steps
        // and capped at 1000 polls.
        idle(2000);
        int steps = 0;
        while (lm.p() != lm.H() - 1 && steps++ < 1000) idle(10);
        int first = lm.m();
        assertTrue(first > 0);
        // Expected timeline: m() holds for 1800 ms, returns to 0 within the next 300, stays at 0
        // for 1500 and moves again within another 1500.
        idle(1800);
        assertEquals(first, lm.m());
        idle(300);
        assertEquals(0, lm.m());
        idle(1500);
        assertEquals(0, lm.m());
        idle(1500);
        assertTrue(lm.m() > 0);
    }

    @Test
    public void stripStopsWhenScreenIsDestroyed() throws Exception {
        ActivityController<MainScreenActivity> c = main();
        java.lang.reflect.Field f = MainScreenActivity.class.getDeclaredField("layoutManager");
        f.setAccessible(true);
        LinearLayoutManager lm = (LinearLayoutManager) f.get(c.get());
        // After destroy, 2500 ms of idle time must leave m() at 0, so no scroll callback outlives
        // the screen.
        c.pause().stop().destroy();
        idle(2500);
        assertEquals(0, lm.m());
    }

    @Test
    public void buttonsOpenScreens() {
        MainScreenActivity a = main().get();
        // Discards any start made during launch so the checks below see only the taps.
        nextStarted();
        a.binding.defaultStickers.performClick();
        assertEquals(DefaultStickersListActivity.class.getName(), started());
        a.binding.customStickers.performClick();
        assertEquals(SelectEmojiTypeActivity.class.getName(), started());
        a.binding.ivCall.performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void oneInterstitialAfterFlagAndBannerWhenAllowed() {
        // The splash screen is started first, which makes main start one interstitial right away.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        idle(100);
        ActivityController<MainScreenActivity> c = main();
        Intent ad = nextStarted();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        // The ad activity overlays main, so main is paused and stopped and later restarted, as it
        // would be on a device.
        c.pause().stop();
        ActivityController<AdActivity> shown = Robolectric.buildActivity(AdActivity.class, ad).setup();
        shown.get().finish();
        shown.pause().stop().destroy();
        c.restart().start().resume();
        idle(100);
        // Coming back from the ad starts no second interstitial, and the banner is shown with one
        // child.
        assertNull(nextStarted());
        assertTrue(c.get().binding.adView.isShown());
        assertEquals(1, c.get().binding.adView.getChildCount());
    }

    @Test
    public void bannerGoneOfflineOrAdsRemoved() {
        // The banner is GONE when ads are removed, and also when offline with ads allowed.
        PreferenceUtils.putBooleanPref(app, "iS_REMOVE_AD", true);
        assertEquals(View.GONE, main().get().binding.adView.getVisibility());
        PreferenceUtils.putBooleanPref(app, "iS_REMOVE_AD", false);
        goOffline();
        assertEquals(View.GONE, main().get().binding.adView.getVisibility());
    }
}
