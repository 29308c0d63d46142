/*
 * Drives the custom sticker content provider through the content resolver, using files written
 * under LoveStickers on external storage. It checks that the metadata route lists only the folders
 * written, with a fixed name per folder number, and that the stickers route lists fixed emoji
 * names. It checks that stickers_asset opens files read-only and refuses paths that leave the
 * folder or have other extensions. It also checks the MIME type of each route and that insert,
 * update and delete throw.
 */
package com.cyneren.wastickerapps.love.stickers.app.customsticker;

import static org.junit.Assert.*;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import com.cyneren.wastickerapps.love.stickers.app.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CustomContentProviderTest extends AppTest {
    private static final String AUTHORITY = "com.cyneren.wastickerapps.love.stickers.app.customcontentprovider";

    private static Uri uri(String... path) {
        Uri.Builder b = new Uri.Builder().scheme("content").authority(AUTHORITY);
        for (String p : path) b.appendPath(p);
        return b.build();
    }

    /**
     * Writes the text to LoveStickers/path, creating parent folders; a ../ path lands beside the
     * folder.
     */
    private static File write(String path, String text) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), "LoveStickers/" + path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes());
        }
        return f;
    }

    /**
     * Joins the given column of every row with a trailing comma, so an empty cursor gives an empty
     * string.
     */
    private String column(Uri uri, int index) {
        StringBuilder s = new StringBuilder();
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            while (c.moveToNext()) s.append(c.getString(index)).append(',');
        }
        return s.toString();
    }

    private String read(Uri uri) throws Exception {
        ParcelFileDescriptor fd = app.getContentResolver().openFileDescriptor(uri, "r");
        // A null descriptor means the provider refused the file.
        if (fd == null) return null;
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            return new String(in.readAllBytes());
        }
    }

    @Test
    public void servesExistingPacksTheirStickersAndFiles() throws Exception {
        write("1/icon.png", "icon1");
        write("3/a.webp", "A");
        write("3/b.webp", "B");
        write("3/icon.png", "icon3");
        assertEquals("1,3,", column(uri("metadata"), 0));
        // Names follow the folder number, not the files: 1 is Doll and 3 is Emoji.
        assertEquals("Doll,Emoji,", column(uri("metadata"), 1));
        assertEquals("icon.png,icon.png,", column(uri("metadata"), 3));
        assertEquals("Emoji,", column(uri("metadata", "3"), 1));
        assertEquals("", column(uri("metadata", "2"), 1));
        // Names are emoji1.webp and emoji2.webp even though folder 3 holds a.webp and b.webp;
        // folder 2 does not exist, so it lists nothing.
        assertEquals("emoji1.webp,emoji2.webp,", column(uri("stickers", "3"), 0));
        assertEquals("", column(uri("stickers", "2"), 0));
        assertEquals("B", read(uri("stickers_asset", "3", "b.webp")));
        assertEquals("icon3", read(uri("stickers_asset", "3", "icon.png")));
        // The descriptor is read-only: writing throws IOException, and the file still reads B
        // afterwards.
        ParcelFileDescriptor fd = app.getContentResolver().openFileDescriptor(uri("stickers_asset", "3", "b.webp"), "r");
        try (FileOutputStream out = new FileOutputStream(fd.getFileDescriptor())) {
            assertThrows(IOException.class, () -> out.write('X'));
        }
        assertEquals("B", read(uri("stickers_asset", "3", "b.webp")));
    }

    @Test
    public void refusesFilesOutsideFolderOrOfOtherKinds() throws Exception {
        write("3/note.txt", "T");
        // A file beside LoveStickers and one in a sibling folder whose name starts with
        // LoveStickers give the escapes something real to reach.
        write("../secret.webp", "S");
        write("../LoveStickersOld/a.webp", "O");
        assertNull(read(uri("stickers_asset", "..", "secret.webp")));
        assertNull(read(uri("stickers_asset", "../LoveStickersOld", "a.webp")));
        // Only image files are served, so a txt file in a valid folder gives null.
        assertNull(read(uri("stickers_asset", "3", "note.txt")));
    }

    @Test
    public void typesPerRouteAndRefusesWrites() throws Exception {
        write("2/emoji1.webp", "A");
        write("2/icon.png", "I");
        Robolectric.setupContentProvider(CustomContentProvider.class, AUTHORITY);
        ContentResolver r = app.getContentResolver();
        // List routes report dir types, one metadata row reports an item type, and assets report
        // an image type chosen by file extension.
        String base = "vnd.com.mda.wastickerapps.love.stickers.app.customcontentprovider.";
        assertEquals("vnd.android.cursor.dir/" + base + "metadata", r.getType(uri("metadata")));
        assertEquals("vnd.android.cursor.item/" + base + "metadata", r.getType(uri("metadata", "2")));
        assertEquals("vnd.android.cursor.dir/" + base + "stickers", r.getType(uri("stickers", "2")));
        assertEquals("image/webp", r.getType(uri("stickers_asset", "2", "emoji1.webp")));
        assertEquals("image/png", r.getType(uri("stickers_asset", "2", "icon.png")));
        // An unknown route throws on both getType and query.
        assertThrows(IllegalArgumentException.class, () -> r.getType(uri("other")));
        assertThrows(IllegalArgumentException.class, () -> r.query(uri("other"), null, null, null, null));
        assertThrows(UnsupportedOperationException.class, () -> r.insert(uri("metadata"), null));
        assertThrows(UnsupportedOperationException.class, () -> r.update(uri("metadata"), null, null, null));
        assertThrows(UnsupportedOperationException.class, () -> r.delete(uri("metadata"), null, null));
    }
}
