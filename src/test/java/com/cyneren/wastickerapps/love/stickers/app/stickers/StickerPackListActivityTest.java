/*
 * Exercises the sticker pack list screen for each category position. Setup runs EntryActivity
 * first and routes AsyncTask work to a paused executor. open runs that executor explicitly after
 * building the activity, so the list loads at a known point. Each open then clears the
 * started-activity queue, so nextStarted sees only intents from the test's own clicks. Row
 * contents are checked against the bundled assets, and the add, navigation and back paths are
 * checked by the intents they start.
 */
package com.cyneren.wastickerapps.love.stickers.app.stickers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyneren.wastickerapps.love.stickers.app.AppTest;
import com.cyneren.wastickerapps.love.stickers.app.R;
import com.cyneren.wastickerapps.love.stickers.app.activity.DefaultStickersListActivity;
import com.cyneren.wastickerapps.love.stickers.app.customsticker.CustomStickerListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.InputStream;

public class StickerPackListActivityTest extends AppTest {
    /**
     * Title prefixes for category positions 1 to 5; each row is titled with its prefix plus a
     * 1-based index.
     */
    private static final String[] NAMES = {"Couple Love", "Friendship Goals", "Love Emoticons", "Valentine Special", "Cute Animals"};
    /**
     * Holds queued AsyncTask work until background.runAll is called in open; nothing on it runs by
     * itself.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void storeCatalogue() {
        ShadowPausedAsyncTask.overrideExecutor(background);
        Robolectric.buildActivity(EntryActivity.class).setup();
        // Drops the intents EntryActivity starts, so they are not mistaken for intents from the
        // pack list.
        shadowOf(app).clearNextStartedActivities();
    }

    private StickerPackListActivity open(int position) {
        Intent intent = new Intent(app, StickerPackListActivity.class).putExtra("user_click_position", position);
        StickerPackListActivity activity = Robolectric.buildActivity(StickerPackListActivity.class, intent).setup().get();
        // Background work must run before idle(100), or the rows would be inspected before the
        // loaded packs reach the list.
        background.runAll();
        idle(100);
        shadowOf(app).clearNextStartedActivities();
        return activity;
    }

    private static RecyclerView list(StickerPackListActivity activity) {
        return activity.findViewById(R.id.sticker_pack_list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachCategoryShowsItsRangeOfTheCatalogue() {
        // Row counts per position sum to 6+5+6+6+5 = 28, the whole catalogue, which position 9
        // shows in one list.
        int[] counts = {6, 5, 6, 6, 5};
        for (int position = 1; position <= 5; position++) {
            RecyclerView list = list(open(position));
            assertEquals(counts[position - 1], list.getChildCount());
            for (int i = 0; i < list.getChildCount(); i++) {
                assertEquals(NAMES[position - 1] + " " + (i + 1), text(list.getChildAt(i), R.id.sticker_pack_title));
            }
        }
        assertEquals(28, list(open(9)).getChildCount());
    }

    @Test
    public void rowShowsPackWithPreviewsAndAddSendsItToWhatsApp() throws Exception {
        // Position 2 starts after the six Couple Love packs, so its first row is pack 7, read from
        // asset folder 7.
        View row = list(open(2)).getChildAt(0);
        assertEquals("Friendship Goals 1", text(row, R.id.sticker_pack_title));
        assertEquals("Sticker Studio", text(row, R.id.sticker_pack_publisher));
        // The displayed size is the summed byte length of the pack's three sticker files,
        // formatted with Formatter.formatShortFileSize.
        long size = 0;
        for (String file : new String[]{"01.webp", "02.webp", "03.webp"}) {
            try (InputStream in = app.getAssets().open("7/" + file)) {
                size += in.readAllBytes().length;
            }
        }
        assertEquals(Formatter.formatShortFileSize(app, size), text(row, R.id.sticker_pack_filesize));
        assertEquals(3, ((ViewGroup) row.findViewById(R.id.sticker_packs_list_item_image_list)).getChildCount());

        // Add starts WhatsApp's enable action with the pack's id and name; the authority extra
        // must resolve through the package manager to this app's StickerContentProvider.
        row.findViewById(R.id.add_btn).performClick();
        Intent add = nextStarted();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        assertEquals("7", add.getStringExtra("sticker_pack_id"));
        assertEquals("Friendship Goals 1", add.getStringExtra("sticker_pack_name"));
        assertEquals(StickerContentProvider.class.getName(),
                app.getPackageManager().resolveContentProvider(add.getStringExtra("sticker_pack_authority"), 0).name);
    }

    @Test
    public void customTabOpensCustomStickers() {
        ViewGroup nav = open(1).findViewById(R.id.bottom_navigation);
        // The first child of the bottom navigation is the custom stickers tab.
        nav.getChildAt(0).performClick();
        assertEquals(CustomStickerListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backButtonAndSystemBackReturnToCategories() {
        StickerPackListActivity activity = open(1);
        activity.findViewById(R.id.iv_call).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
        activity.findViewById(R.id.iv_back).performClick();
        assertBackToCategories(activity);
        activity = open(1);
        activity.onBackPressed();
        assertBackToCategories(activity);
    }

    private void assertBackToCategories(StickerPackListActivity activity) {
        assertEquals(DefaultStickersListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
