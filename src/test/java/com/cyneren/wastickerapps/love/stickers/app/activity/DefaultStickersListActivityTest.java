/*
 * Opens the category list and checks its five sticker packs, each with a fixed name and
 * background. A banner row sits at position three when the device is online and ads are allowed.
 * Tapping a row starts StickerPackListActivity with a one-based user_click_position and finishes
 * this screen. NAMES and BGS are indexed by pack, not by list position, because the banner shifts
 * later packs down by one.
 */
package com.cyneren.wastickerapps.love.stickers.app.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyneren.wastickerapps.love.stickers.app.AppTest;
import com.cyneren.wastickerapps.love.stickers.app.R;
import com.cyneren.wastickerapps.love.stickers.app.StickerResources;
import com.cyneren.wastickerapps.love.stickers.app.stickers.StickerPackListActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DefaultStickersListActivityTest extends AppTest {
    private static final String[] NAMES = {"Couple Love", "Friendship Goals", "Love Emoticons", "Valentine Special", "Cute Animals"};
    private static final int[] BGS = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5};

    /**
     * Builds and fully starts the activity, then lets 100 ms of posted work run so the
     * RecyclerView has laid out its rows.
     */
    private DefaultStickersListActivity open() {
        DefaultStickersListActivity activity = Robolectric.buildActivity(DefaultStickersListActivity.class).setup().get();
        idle(100);
        return activity;
    }

    private static void assertRow(View row, int pack) {
        assertEquals(NAMES[pack], ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        // The background is matched by the drawable resource id it was created from.
        assertEquals(BGS[pack], shadowOf(((ImageView) row.findViewById(R.id.iv_bg)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void onlineRowsHaveBannerAtThreeAndTapsOpenTheirCategory() {
        DefaultStickersListActivity activity = open();
        RecyclerView list = activity.binding.stickerRv;
        assertEquals(6, list.getChildCount());
        // The banner row is a ViewGroup whose first child is the AdView.
        assertTrue(((ViewGroup) list.getChildAt(3)).getChildAt(0) instanceof AdView);
        // List positions of packs 0 to 4: position 3 is the banner, so pack 3 sits at 4 and pack 4
        // at 5.
        int[] rows = {0, 1, 2, 4, 5};
        for (int pack = 0; pack < 5; pack++) {
            View row = list.getChildAt(rows[pack]);
            assertRow(row, pack);
            row.performClick();
            Intent started = nextStarted();
            assertEquals(StickerPackListActivity.class.getName(), started.getComponent().getClassName());
            // Example: pack 3 at list position 4 sends user_click_position 4, because the extra
            // counts packs from one, not list rows.
            assertEquals(pack + 1, started.getIntExtra("user_click_position", 0));
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerRowBindsAgainAndRowsHoldWhenNetworkDrops() throws Exception {
        RecyclerView list = open().binding.stickerRv;
        RecyclerView.a_2<RecyclerView.ViewHolder> adapter = adapterOf(list);
        adapter.c();
        assertTrue(((ViewGroup) list.getChildAt(3)).getChildAt(0) instanceof AdView);
        // After going offline, binding positions 3 and 5 again must leave pack 4 at position 5, so
        // a list built online keeps its row layout.
        goOffline();
        adapter.a(list.d(3), 3);
        adapter.a(list.d(5), 5);
        assertRow(list.getChildAt(5), 4);
    }

    @Test
    public void noBannerWhenAdsRemovedOrOffline() {
        // iS_REMOVE_AD in the prefs file turns the banner off; commit writes before the screen
        // opens.
        app.getSharedPreferences(app.getString(R.string.prefs), 0).edit().putBoolean("iS_REMOVE_AD", true).commit();
        assertNoBanner(open().binding.stickerRv);
        // Clearing the preferences allows ads again, so in the second half only the offline state
        // removes the banner.
        app.getSharedPreferences(app.getString(R.string.prefs), 0).edit().clear().commit();
        goOffline();
        RecyclerView list = open().binding.stickerRv;
        assertNoBanner(list);
        list.getChildAt(3).performClick();
        // With no banner, list position 3 is pack 3 and sends 4.
        assertEquals(4, nextStarted().getIntExtra("user_click_position", 0));
    }

    private static void assertNoBanner(RecyclerView list) {
        assertEquals(5, list.getChildCount());
        for (int pack = 0; pack < 5; pack++) {
            assertRow(list.getChildAt(pack), pack);
        }
    }

    @Test
    public void backRateAndShareButtons() {
        DefaultStickersListActivity activity = open();
        activity.binding.rateUs.performClick();
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
        // privacyPolicy opens a share chooser whose ACTION_SEND text ends with the store details
        // path.
        activity.binding.privacyPolicy.performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
        activity.findViewById(R.id.iv_call).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
        // Back finishes the screen and leaves StickerResources.showInterstitialOnResume true.
        activity.binding.ivBack.performClick();
        assertTrue(activity.isFinishing());
        assertTrue(StickerResources.showInterstitialOnResume);
    }
}
