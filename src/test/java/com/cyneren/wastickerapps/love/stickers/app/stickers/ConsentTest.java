/*
 * Checks that the consent choice made on the pack list screen decides whether banner ad requests
 * carry npa=1. openPacks launches StickerPackListActivity and returns the latest alert dialog.
 * adRequestExtras captures the AdRequest passed to an AdView subclass whose loadAd only records
 * it, then reads the AdMob network extras from it.
 */
package com.cyneren.wastickerapps.love.stickers.app.stickers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;

import com.cyneren.wastickerapps.love.stickers.app.AppTest;
import com.cyneren.wastickerapps.love.stickers.app.ads.AdManager;
import com.cyneren.wastickerapps.love.stickers.app.c.PreferenceUtils;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class ConsentTest extends AppTest {

    private static AlertDialog openPacks() {
        Robolectric.buildActivity(StickerPackListActivity.class).setup();
        idle(100);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The AdMob extras of the request that a banner load sends. */
    private Bundle adRequestExtras() {
        AdRequest[] sent = new AdRequest[1];
        AdManager.getInstance().showBanner(new AdView(app) {
            @Override
            public void loadAd(AdRequest request) {
                sent[0] = request;
            }
        }, null);
        // Yields null when the request was built without AdMob extras, which the personalized case
        // asserts.
        return sent[0].getNetworkExtrasBundle(AdMobAdapter.class);
    }

    @Test
    public void consentChoiceSetsNpaOfAdRequests() throws Exception {
        com.c.a.g.a(app).g();
        com.c.a.g.a("sticker_pack_list", StickerFileUtils.readCatalogue(app));
        AlertDialog form = openPacks();
        // Item 1 stores npa as true and adds npa=1 to requests; reopening must return the same
        // dialog, so no newer form is shown once a choice is stored.
        shadowOf(form).clickOnItem(1); // Non-personalized ads
        assertTrue(PreferenceUtils.getBooleanPref(app, "npa"));
        assertEquals("1", adRequestExtras().getString("npa"));
        assertSame(form, openPacks());

        // After ConsentInformation.a is given ConsentStatus.UNKNOWN, the form must show again;
        // item 0 clears npa, and the request then carries no AdMob extras at all.
        ConsentInformation.a(app).a(ConsentStatus.UNKNOWN);
        form = openPacks();
        assertTrue(form.isShowing());
        shadowOf(form).clickOnItem(0); // Personalized ads
        assertFalse(PreferenceUtils.getBooleanPref(app, "npa"));
        assertNull(adRequestExtras());
    }
}
