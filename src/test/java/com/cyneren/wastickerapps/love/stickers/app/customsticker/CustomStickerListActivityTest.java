/*
 * Tests the custom sticker grid for the set number passed as select_emoji_position. Without the
 * storage permission it lists nothing and asks for it. With the permission it shows 30 slots:
 * saved webp stickers first, then an add slot, then placeholders, and it writes an icon.png into
 * sets 1 to 5. The add slot opens EmojiMakerActivity, later slots only toast, and adding to
 * WhatsApp needs at least three stickers before the enable intent is sent with request code 200.
 */
package com.cyneren.wastickerapps.love.stickers.app.customsticker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyneren.wastickerapps.love.stickers.app.AppTest;
import com.cyneren.wastickerapps.love.stickers.app.R;
import com.cyneren.wastickerapps.love.stickers.app.prefs.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class CustomStickerListActivityTest extends AppTest {

    private ActivityController<CustomStickerListActivity> screen;
    private RecyclerView grid;

    private static File folder(int set) {
        return new File(Environment.getExternalStorageDirectory(), "LoveStickers/" + set);
    }

    /**
     * Creates empty files emoji1.webp to emoji<count>.webp; existing ones are kept, so a second
     * call with a larger count adds only the missing files.
     */
    private static void stickers(int set, int count) throws Exception {
        folder(set).mkdirs();
        for (int i = 1; i <= count; i++) new File(folder(set), "emoji" + i + ".webp").createNewFile();
    }

    private Activity start(int set) {
        screen = Robolectric.buildActivity(CustomStickerListActivity.class,
                new Intent(app, CustomStickerListActivity.class).putExtra("select_emoji_position", set)).setup();
        idle(100);
        grid = screen.get().findViewById(R.id.recycler_view);
        return screen.get();
    }

    private ImageView image(int slot) {
        return grid.getChildAt(slot).findViewById(R.id.emoji_preview);
    }

    /**
     * Resource id the slot's drawable was created from; this is only meaningful for resource
     * images, not for decoded files.
     */
    private int slotRes(int slot) {
        return shadowOf(image(slot).getDrawable()).getCreatedFromResId();
    }

    private void addToWhatsApp(Activity a) {
        a.findViewById(R.id.ll_add_whatsapp).performClick();
    }

    @Test
    public void withoutPermissionNothingListedAndPermissionAsked() {
        Activity a = start(1);
        // Without the permission there are no slots and WRITE_EXTERNAL_STORAGE is requested, yet
        // adding still checks the count and toasts.
        assertEquals(0, grid.getChildCount());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);
        addToWhatsApp(a);
        assertEquals("Minimum 3 stickers can be added to WhatsApp", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void slotsListSavedStickersThenAddSlotThenPlaceholders() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        stickers(3, 2);
        // A png in the set folder does not count as a sticker, so the add slot is at position 2.
        new File(folder(3), "note.png").createNewFile();
        Activity a = start(3);
        assertEquals(30, grid.getChildCount());
        // Slot 1 holds a bitmap decoded from a webp file.
        assertTrue(shadowOf(((BitmapDrawable) image(1).getDrawable()).getBitmap()).getCreatedFromPath().endsWith(".webp"));
        assertEquals(R.mipmap.ic_add, slotRes(2));
        assertEquals(R.mipmap.ic_image, slotRes(29));
        // Slot numbers shown are one-based: position 2 shows 3.
        assertEquals("3", ((TextView) grid.getChildAt(2).findViewById(R.id.tv_sticker_number)).getText());
        for (int set = 1; set <= 5; set++) assertTrue(new File(folder(set), "icon.png").length() > 0);

        grid.getChildAt(2).performClick();
        ShadowActivity.IntentForResult maker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(EmojiMakerActivity.class.getName(), maker.intent.getComponent().getClassName());
        // list_emoji_position is the one-based slot number (position 2 gives 3), and
        // select_emoji_position is the set, also 3 here.
        assertEquals(3, maker.intent.getIntExtra("list_emoji_position", 0));
        assertEquals(3, maker.intent.getIntExtra("select_emoji_position", 0));
        grid.getChildAt(4).performClick();
        // A placeholder past the add slot toasts which position to fill first and starts nothing.
        assertEquals("Create Emoji at position 3", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void iconThatCannotBeWrittenIsSkipped() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A directory named icon.png in set 1 blocks that icon from being written; the screen
        // still starts and the other sets get their icons.
        new File(folder(1), "icon.png").mkdirs();
        start(2);
        assertEquals(30, grid.getChildCount());
        for (int set = 2; set <= 5; set++) assertTrue(new File(folder(set), "icon.png").length() > 0);
    }

    @Test
    public void addToWhatsAppNeedsThreeStickersThenSendsPack() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The stored preference is set to the same set as the extra.
        PrefsHelper.putInt(app, "select_emoji_position", 4);
        stickers(4, 2);
        Activity a = start(4);
        addToWhatsApp(a);
        assertEquals("Minimum 3 stickers can be added to WhatsApp", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // Adds emoji3.webp; pause and resume reload the list, so position 3 becomes the add slot.
        stickers(4, 3);
        screen.pause().resume();
        idle(100);
        assertEquals(R.mipmap.ic_add, slotRes(3));
        addToWhatsApp(a);
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(200, sent.requestCode);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", sent.intent.getAction());
        assertEquals("4", sent.intent.getStringExtra("sticker_pack_id"));
        assertEquals("com.cyneren.wastickerapps.love.stickers.app.customcontentprovider",
                sent.intent.getStringExtra("sticker_pack_authority"));
        // Set 4's pack name is Panda.
        assertEquals("Panda", sent.intent.getStringExtra("sticker_pack_name"));
        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, null);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        // RESULT_OK toasts Success and RESULT_CANCELED toasts Error.
        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());

        // With checkActivities on, an intent that no activity resolves makes the start fail, and
        // the screen reports this as Error.
        shadowOf(app).checkActivities(true);
        addToWhatsApp(a);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }
}
