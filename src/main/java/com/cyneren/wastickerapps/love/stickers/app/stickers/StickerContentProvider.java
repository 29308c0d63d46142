/*
 * Answers WhatsApp's sticker provider contract from the catalogue that StickerFileUtils reads out
 * of the assets. query returns pack metadata rows or one pack's sticker rows, openFile serves one
 * listed image, and getType names the MIME type of each route. All lookups go through
 * getStickerPacks, which parses contents.json on first use and then keeps the list for the
 * provider's lifetime.
 */
package com.cyneren.wastickerapps.love.stickers.app.stickers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Serves the default packs of assets/contents.json to WhatsApp, with the routes and columns of
 * CustomContentProvider. Read-only: insert, delete and update throw.
 */
public class StickerContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.cyneren.wastickerapps.love.stickers.app.stickercontentprovider";
    private static final int METADATA = 1;
    private static final int METADATA_FOR_ONE_PACK = 2;
    private static final int STICKERS_FOR_ONE_PACK = 3;
    private static final int STICKER_ASSET = 4;
    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private List<StickerPack> stickerPacks;

    @Override
    public boolean onCreate() {
        // Each * matches exactly one path segment, so stickers_asset/love1/01.webp is route 4
        // while stickers_asset/love1 matches nothing.
        uriMatcher.addURI(AUTHORITY, "metadata", METADATA);
        uriMatcher.addURI(AUTHORITY, "metadata/*", METADATA_FOR_ONE_PACK);
        uriMatcher.addURI(AUTHORITY, "stickers/*", STICKERS_FOR_ONE_PACK);
        uriMatcher.addURI(AUTHORITY, "stickers_asset/*/*", STICKER_ASSET);
        return true;
    }

    /**
     * Synchronized because provider calls can arrive on several binder threads at once: the first
     * caller parses and the others wait for the same list. A failed read leaves the field null, so
     * the next call tries again, and the IllegalStateException reaches the caller of query or
     * openFile.
     */
    private synchronized List<StickerPack> getStickerPacks() {
        if (stickerPacks == null) {
            try {
                stickerPacks = StickerFileUtils.readCatalogue(getContext());
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read the sticker pack catalogue", e);
            }
        }
        return stickerPacks;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = uriMatcher.match(uri);
        // Asset URIs are served only by openFile, so query rejects them along with unmatched URIs;
        // projection, selection and sort order are ignored.
        if (code != METADATA && code != METADATA_FOR_ONE_PACK && code != STICKERS_FOR_ONE_PACK) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Sticker rows carry a file name and emojis; both metadata routes share the ten pack
        // columns, which addPackRow fills in the same order.
        MatrixCursor cursor = code == STICKERS_FOR_ONE_PACK
                ? new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"})
                : new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website"});
        for (StickerPack pack : getStickerPacks()) {
            if (code == METADATA) {
                addPackRow(cursor, pack);
            } else if (pack.identifier.equals(uri.getLastPathSegment())) {
                if (code == METADATA_FOR_ONE_PACK) {
                    addPackRow(cursor, pack);
                } else {
                    for (StickerItem item : pack.getStickers()) {
                        // Emojis are joined with commas, so a sticker listed with two emojis gets
                        // one cell holding both, separated by a comma.
                        cursor.addRow(new Object[]{item.fileName, TextUtils.join(",", item.emojis)});
                    }
                }
            }
        }
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Values must stay in the order of the ten-column header built in query, because MatrixCursor
     * places them by position.
     */
    private static void addPackRow(MatrixCursor cursor, StickerPack pack) {
        cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.iconFile, pack.androidPlayStoreLink,
                pack.iosAppDownloadLink, pack.publisherEmail, pack.publisherWebsite, pack.privacyPolicyWebsite,
                pack.licenseAgreementWebsite});
    }

    /**
     * Opens stickers_asset/<identifier>/<file> when the catalogue lists that file for that pack,
     * through a copy in the cache folder.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        // The route check runs first, so segments 1 and 2 exist when isListed reads them; only a
        // pack's tray icon or one of its listed sticker files passes, which keeps other assets
        // such as contents.json out of reach.
        if (uriMatcher.match(uri) != STICKER_ASSET || !isListed(segments.get(1), segments.get(2))) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        // Each open rewrites a cache copy named identifier_file: stickers_asset/love1/01.webp
        // reads the asset love1/01.webp into love1_01.webp. The requested mode is ignored and the
        // copy is always opened read-only.
        File copy = new File(getContext().getCacheDir(), segments.get(1) + "_" + segments.get(2));
        try (InputStream in = getContext().getAssets().open(segments.get(1) + "/" + segments.get(2));
             OutputStream out = new FileOutputStream(copy)) {
            StickerFileUtils.copy(in, out);
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
        return ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private boolean isListed(String identifier, String fileName) {
        for (StickerPack pack : getStickerPacks()) {
            if (pack.identifier.equals(identifier)) {
                if (pack.iconFile.equals(fileName)) {
                    return true;
                }
                for (StickerItem item : pack.getStickers()) {
                    if (item.fileName.equals(fileName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".metadata";
            case METADATA_FOR_ONE_PACK:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + ".metadata";
            case STICKERS_FOR_ONE_PACK:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".stickers";
            case STICKER_ASSET:
                // Anything not ending in .png, including a name with no extension, is reported as
                // WebP.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
