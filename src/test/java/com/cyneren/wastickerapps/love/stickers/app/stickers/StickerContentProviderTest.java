package com.cyneren.wastickerapps.love.stickers.app.stickers;

import static org.junit.Assert.*;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.cyneren.wastickerapps.love.stickers.app.AppTest;

import org.junit.Test;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Arrays;

public class StickerContentProviderTest extends AppTest {
    private static Uri uri(String path) {
        return Uri.parse("content://" + StickerContentProvider.AUTHORITY + "/" + path);
    }

    private ContentResolver resolver() {
        return app.getContentResolver();
    }

    @Test
    public void metadataListsAllPacksWithCustomProviderColumns() {
        try (Cursor all = resolver().query(uri("metadata"), null, null, null, null)) {
            // Ten columns in exactly this order, and one row per pack, 28 in all.
            assertArrayEquals(new String[]{"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher",
                    "sticker_pack_icon", "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
                    "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
                    "sticker_pack_license_agreement_website"}, all.getColumnNames());
            assertEquals(28, all.getCount());
        }
        // metadata/12 narrows the result to the pack with identifier 12. Only the first five
        // columns are compared, and the Play Store link is built from this app's package name.
        try (Cursor one = resolver().query(uri("metadata/12"), null, null, null, null)) {
            assertEquals(1, one.getCount());
            one.moveToFirst();
            assertEquals(Arrays.asList("12", "Love Emoticons 1", "Sticker Studio", "tray.png",
                    "https://play.google.com/store/apps/details?id=" + app.getPackageName()),
                    Arrays.asList(one.getString(0), one.getString(1), one.getString(2), one.getString(3), one.getString(4)));
        }
    }

    @Test
    public void stickersOfOnePack() {
        try (Cursor stickers = resolver().query(uri("stickers/24"), null, null, null, null)) {
            assertArrayEquals(new String[]{"sticker_file_name", "sticker_emoji"}, stickers.getColumnNames());
            assertEquals(3, stickers.getCount());
            stickers.moveToFirst();
            assertEquals("01.webp", stickers.getString(0));
            // The emoji column holds the emoji text itself, here a dog face for pack 24's first
            // sticker.
            assertEquals("🐶", stickers.getString(1));
            stickers.moveToLast();
            assertEquals("03.webp", stickers.getString(0));
        }
    }

    @Test
    public void opensListedFilesOnly() throws Exception {
        // Served bytes must equal the asset at the same relative path, so
        // stickers_asset/28/02.webp maps to asset 28/02.webp.
        for (String file : new String[]{"28/02.webp", "28/tray.png"}) {
            try (InputStream served = resolver().openInputStream(uri("stickers_asset/" + file));
                 InputStream asset = app.getAssets().open(file)) {
                assertArrayEquals(asset.readAllBytes(), served.readAllBytes());
            }
        }
        // Refused cases: a file not listed for pack 28, an asset outside any pack folder, and a
        // route that is not a file; each must raise FileNotFoundException instead of returning
        // bytes.
        for (String refused : new String[]{"stickers_asset/28/04.webp", "stickers_asset/toolbar/t01.png", "metadata"}) {
            assertThrows(FileNotFoundException.class, () -> resolver().openInputStream(uri(refused)));
        }
    }

    @Test
    public void typesPerRouteAndRefusals() {
        String base = StickerContentProvider.AUTHORITY;
        // List routes give cursor.dir types and single-pack metadata gives a cursor.item type,
        // each suffixed with the authority and route name; asset types follow the file extension.
        assertEquals("vnd.android.cursor.dir/vnd." + base + ".metadata", resolver().getType(uri("metadata")));
        assertEquals("vnd.android.cursor.item/vnd." + base + ".metadata", resolver().getType(uri("metadata/1")));
        assertEquals("vnd.android.cursor.dir/vnd." + base + ".stickers", resolver().getType(uri("stickers/1")));
        assertEquals("image/webp", resolver().getType(uri("stickers_asset/1/01.webp")));
        assertEquals("image/png", resolver().getType(uri("stickers_asset/1/tray.png")));
        // Unknown routes raise IllegalArgumentException from both getType and query, and insert,
        // update and delete are all unsupported.
        assertThrows(IllegalArgumentException.class, () -> resolver().getType(uri("other")));
        assertThrows(IllegalArgumentException.class, () -> resolver().query(uri("other/1"), null, null, null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver().insert(uri("metadata"), new ContentValues()));
        assertThrows(UnsupportedOperationException.class, () -> resolver().update(uri("metadata"), new ContentValues(), null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver().delete(uri("metadata/1"), null, null));
    }
}
