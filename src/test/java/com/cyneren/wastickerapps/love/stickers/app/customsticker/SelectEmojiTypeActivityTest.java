/*
 * Checks the emoji-type picker: its five types, a banner row inserted at position 1 only when ads
 * may show, and what a row tap starts and stores. start builds the activity and keeps its
 * RecyclerView. rows flattens the visible rows into a comma list, and tap clicks a row and returns
 * the next started intent. Ads are removed through the iS_REMOVE_AD flag in the app's prefs file,
 * and the device is taken offline through goOffline.
 */
package com.cyneren.wastickerapps.love.stickers.app.customsticker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyneren.wastickerapps.love.stickers.app.AppTest;
import com.cyneren.wastickerapps.love.stickers.app.R;
import com.cyneren.wastickerapps.love.stickers.app.prefs.PrefsHelper;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SelectEmojiTypeActivityTest extends AppTest {

    private RecyclerView list;

    private Activity start() {
        Activity a = Robolectric.buildActivity(SelectEmojiTypeActivity.class).setup().get();
        idle(100);
        list = a.findViewById(R.id.recycler_view);
        return a;
    }

    private String rows() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name_tv);
            // The banner row has no name_tv, so a null lookup marks it as [ad]; every entry, the
            // last included, is followed by a comma.
            s.append(name == null ? "[ad]" : name.getText()).append(',');
        }
        return s.toString();
    }

    private Intent tap(int row) {
        list.getChildAt(row).performClick();
        return nextStarted();
    }

    @Test
    public void onlineListsTypesWithBannerAndTapOpensSlots() {
        start();
        assertEquals("Doll,[ad],Snow Man,Emoji,Panda,Owl,", rows());
        assertTrue(((ViewGroup) list.getChildAt(1)).getChildAt(0) instanceof AdView);
        ImageView icon = list.getChildAt(2).findViewById(R.id.iv_emoji);
        assertEquals(R.drawable.emoji2, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Row 2 is Snow Man, which sits after Doll and the banner; both the extra it passes on and
        // the stored preference must be 2.
        Intent next = tap(2);
        assertEquals(CustomStickerListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("select_emoji_position", 0));
        assertEquals(2, PrefsHelper.getInt(app, "select_emoji_position"));
    }

    @Test
    public void bannerRowBindsAgainAndRowsHoldWhenNetworkDrops() throws Exception {
        start();
        // After the network is cut and adapter.a is called for rows 1 and 5, the banner must still
        // be at row 1 and the labels unchanged.
        RecyclerView.a_2<RecyclerView.ViewHolder> adapter = adapterOf(list);
        adapter.c();
        assertTrue(((ViewGroup) list.getChildAt(1)).getChildAt(0) instanceof AdView);
        goOffline();
        adapter.a(list.d(1), 1);
        adapter.a(list.d(5), 5);
        assertEquals("Doll,[ad],Snow Man,Emoji,Panda,Owl,", rows());
    }

    @Test
    public void noBannerWhenAdsRemovedOrOfflineAndBackFinishes() {
        app.getSharedPreferences(app.getString(R.string.prefs), Context.MODE_PRIVATE).edit()
                .putBoolean("iS_REMOVE_AD", true).commit();
        start();
        assertEquals("Doll,Snow Man,Emoji,Panda,Owl,", rows());
        // Without the banner Snow Man sits at row 1 yet still passes 2, so the extra is the type's
        // own number and not its row position.
        assertEquals(2, tap(1).getIntExtra("select_emoji_position", 0));
        // Clearing the prefs brings ads back, so an empty banner slot on the next start comes from
        // being offline alone.
        app.getSharedPreferences(app.getString(R.string.prefs), Context.MODE_PRIVATE).edit().clear().commit();
        goOffline();
        Activity a = start();
        assertEquals("Doll,Snow Man,Emoji,Panda,Owl,", rows());
        // iv_call opens the store page through a market: URI for this package.
        a.findViewById(R.id.iv_call).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
        a.findViewById(R.id.ic_back).performClick();
        assertTrue(a.isFinishing());
    }
}
