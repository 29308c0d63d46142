/*
 * Covers buying the remove-ads item from the main screen and from the category list in three store
 * states: no store, a store with nothing owned, and a store where the item is owned. The outcome
 * is read from the last BillingHelper log line and from the iS_REMOVE_AD preference. The banner on
 * main and the banner row in the category list both follow that preference.
 */
package com.cyneren.wastickerapps.love.stickers.app.billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.android.vending.billing.InAppBillingService;
import com.cyneren.wastickerapps.love.stickers.app.AppTest;
import com.cyneren.wastickerapps.love.stickers.app.R;
import com.cyneren.wastickerapps.love.stickers.app.activity.DefaultStickersListActivity;
import com.cyneren.wastickerapps.love.stickers.app.activity.MainScreenActivity;
import com.cyneren.wastickerapps.love.stickers.app.c.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class RemoveAdsBillingTest extends AppTest {
    /**
     * Product id of the remove-ads item, as marked owned in the store.
     */
    private static final String SKU = "com.cyneren.wastickerapps.love.stickers.app.noads";

    private boolean adsRemoved() {
        return PreferenceUtils.getBooleanPref(app, "iS_REMOVE_AD");
    }

    private static Activity open(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        idle(100);
        return activity;
    }

    /** Taps the screen's remove-ads button; returns how the purchase ended, as logged. */
    private static String buy(Activity screen, int button) {
        // 100 ms lets the billing callbacks finish before the log is read.
        screen.findViewById(button).performClick();
        idle(100);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BillingHelper");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void withoutStoreBillingIsUnavailableAndNothingChanges() {
        // The item is marked owned without installStore, which shows that ownership alone changes
        // nothing while billing is unavailable.
        InAppBillingService.setOwned(SKU);
        IabResult[] setup = new IabResult[1];
        new BillingHelper(app, "key").startSetup(result -> setup[0] = result);
        assertEquals("Billing service unavailable on device. (response: 3:Billing Unavailable)", setup[0].getMessage());
        // An unknown code maps to a generic text prefixed with the code.
        assertEquals("42:Unknown IAB Helper Error", BillingHelper.getResponseDesc(42));

        Activity main = open(MainScreenActivity.class);
        assertTrue(buy(main, R.id.iv_remove_ad).endsWith("(response: 3:Billing Unavailable)"));
        assertFalse(adsRemoved());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void nothingOwnedKeepsAdsAndPurchaseIsNotCompleted() {
        installStore();
        // A leftover true flag is reset when the screen asks the store and finds nothing owned.
        PreferenceUtils.putBooleanPref(app, "iS_REMOVE_AD", true);
        Activity main = open(MainScreenActivity.class);
        assertFalse(adsRemoved());
        // The purchase ends with response 1, User Canceled, leaving the flag off and showing no
        // dialog.
        assertTrue(buy(main, R.id.iv_remove_ad).endsWith("(response: 1:User Canceled)"));
        assertFalse(adsRemoved());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ownedItemIsAlreadyPurchasedAndRemovesAds() {
        installStore();
        Activity categories = open(DefaultStickersListActivity.class);
        // Six rows: five packs and the banner.
        assertEquals(6, ((ViewGroup) categories.findViewById(R.id.sticker_rv)).getChildCount());
        InAppBillingService.setOwned(SKU);
        buy(categories, R.id.no_ads);
        // Buying an item already owned shows Already purchased and stores the flag.
        assertEquals("Already purchased", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(adsRemoved());

        categories = open(DefaultStickersListActivity.class);
        // Reopened, the list drops the banner row and main hides its ad view.
        assertEquals(5, ((ViewGroup) categories.findViewById(R.id.sticker_rv)).getChildCount());
        assertEquals(View.GONE, open(MainScreenActivity.class).findViewById(R.id.ad_view).getVisibility());
    }
}
