/*
 * Serves sticker packs stored as files on external storage to other apps through a content
 * provider. onCreate registers URI patterns for all packs' metadata, one pack's metadata, one
 * pack's sticker list, and each pack icon and sticker file present at that time. query turns the
 * first three into MatrixCursors built from getStickerPacks, and openFile opens a requested image
 * read-only from the sticker folder. The pack list is rebuilt from disk on each read, and insert,
 * update and delete are refused.
 */
package com.cyneren.wastickerapps.love.stickers.app.customsticker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.cyneren.wastickerapps.love.stickers.app.R;
import com.cyneren.wastickerapps.love.stickers.app.stickers.StickerItem;
import com.cyneren.wastickerapps.love.stickers.app.stickers.StickerPack;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class CustomContentProvider extends ContentProvider {
    /**
     * Static, so the patterns added in onCreate are shared by every instance of this provider.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Match codes used by query and getType; query answers only codes 1 to 3 and rejects the asset
     * codes 4 and 5.
     */
    private static final int METADATA = 1;
    private static final int METADATA_FOR_ONE_PACK_INDEX = 2;
    private static final int STICKERS_FOR_ONE_PACK_INDEX = 3;
    private static final int STICKER_ASSETS_INDEX = 4;
    private static final int PACK_IMAGE_ASSETS_INDEX = 5;
    /**
     * Replaced by a fresh list on each load, so a caller holds the list from the most recent load.
     */
    private List<StickerPack> stickerPacks;

    private Cursor metadataCursor(Uri uri) {
        return buildMetadataCursor(uri, getStickerPacks());
    }

    /**
     * One row per pack with ten columns; the add calls must stay in the same order as the column
     * names. An empty list gives a cursor with columns but no rows, and the notification URI lets
     * a change notice on uri refresh observers.
     */
    private Cursor buildMetadataCursor(Uri uri, List<StickerPack> stickerPacks) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website"});
        for (StickerPack stickerPack : stickerPacks){
            MatrixCursor.RowBuilder builder = cursor.newRow();
            builder.add(stickerPack.identifier);
            builder.add(stickerPack.name);
            builder.add(stickerPack.publisher);
            builder.add(stickerPack.iconFile);
            builder.add(stickerPack.androidPlayStoreLink);
            builder.add(stickerPack.iosAppDownloadLink);
            builder.add(stickerPack.publisherEmail);
            builder.add(stickerPack.publisherWebsite);
            builder.add(stickerPack.privacyPolicyWebsite);
            builder.add(stickerPack.licenseAgreementWebsite);
        }
        cursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
        return cursor;
    }

    /**
     * Builds packs with ids "1" to "5" and names from defaultPackNames at index i - 1, so id "3"
     * is named "Emoji". An exception for one pack, such as a missing folder making
     * listStickerFiles return null, skips only that pack.
     */
    private void loadStickerPacks(Context context) {
        synchronized (this){
            stickerPacks = new ArrayList<>();
            for (int i = 1; i <= 5; i++) {
                try {
                    File[] assets = listStickerFiles(context, i);
                    StickerPack stickerPack = new StickerPack(String.valueOf(i), defaultPackNames[i - 1], "Sticker Studio", "icon.png", "", "", "", "");
                    List<StickerItem> stickers = new ArrayList<>();
                    for (int j = 0; j < assets.length; j++) {
                        // File names come from the count, not from disk. A folder with 3 accepted
                        // entries gives emoji1.webp, emoji2.webp and emoji3.webp.
                        String fileName = "emoji" + (j + 1) + ".webp";
                        // Each sticker gets two empty emoji strings, which stickerFilesCursor
                        // joins into the single value ",".
                        List<String> emojis = new ArrayList<>();
                        emojis.add("");
                        emojis.add("");
                        stickers.add(new StickerItem(fileName, emojis));
                    }
                    stickerPack.setStickers(stickers);
                    stickerPacks.add(stickerPack);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Indexed by pack number minus one; its five names match the loop bound in loadStickerPacks.
     */
    public static final String[] defaultPackNames = new String[]{"Doll", "Snow Man", "Emoji", "Panda", "Owl"};

    /**
     * Case-sensitive suffix test on the full path string.
     */
    private boolean isWebpFile(String file) {
        if (file.endsWith(".webp")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The last path segment is the pack id, so metadata/3 selects pack "3"; an unknown id leaves
     * the list empty, giving a cursor with no rows rather than an error.
     */
    private Cursor packMetadataCursor(Uri uri) {
        String packId = uri.getLastPathSegment();
        List<StickerPack> pack = new ArrayList<>();
        for (StickerPack stickerPack : getStickerPacks()) {
            if (packId.equals(stickerPack.identifier)) {
                pack = Collections.singletonList(stickerPack);
                break;
            }
        }
        return buildMetadataCursor(uri, pack);
    }

    /**
     * Inner class so that it can call the provider's isWebpFile.
     */
    private class StickerFileFilter implements FileFilter {

        @Override
        public boolean accept(File file) {
            // Accepts files whose path ends in ".webp", not subdirectories. The match is
            // case-sensitive, so ".WEBP" is skipped.
            if (file.isDirectory()) {
                return false;
            }
            if (isWebpFile(file.getAbsolutePath())) {
                return true;
            }
            return false;
        }
    }


    /**
     * Lists file name and joined emojis for each sticker of the pack whose id is the last segment;
     * an unknown id yields an empty cursor.
     */
    private Cursor stickerFilesCursor(Uri uri) {
        String packId = uri.getLastPathSegment();
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
        for (StickerPack stickerPack : getStickerPacks()) {
            if (packId.equals(stickerPack.identifier)) {
                for (StickerItem item : stickerPack.getStickers()) {
                    cursor.addRow(new Object[]{item.fileName, TextUtils.join(",", item.emojis)});
                }
            }
        }
        cursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // If the app's package name is not a prefix of this authority, onCreate throws and the
        // provider does not start.
        final String authority = "com.cyneren.wastickerapps.love.stickers.app.customcontentprovider";
        if (!authority.startsWith(Objects.requireNonNull(getContext()).getPackageName())) {
            throw new IllegalStateException("your authority (" + authority + ") for the content provider should start with your package name: " + getContext().getPackageName());
        }
        //the call to get the metadata for the sticker packs.
        uriMatcher.addURI(authority, "metadata", METADATA);

        //the call to get the metadata for single sticker pack. * represent the identifier
        uriMatcher.addURI(authority, "metadata" + "/*", METADATA_FOR_ONE_PACK_INDEX);

        //gets the list of stickers for a sticker pack, * respresent the identifier.
        uriMatcher.addURI(authority, "stickers" + "/*", STICKERS_FOR_ONE_PACK_INDEX);

        // Asset patterns are registered only for files found at startup; getType maps the icon
        // pattern to image/png and the sticker patterns to image/webp.
        for (StickerPack stickerPack : getStickerPacks()) {
            //gets the sticker asset from theproviders. sticker_pack_identifier = stickerPack.identifier, sticker_asset_name = the name of the asset.
            uriMatcher.addURI(authority, "stickers_asset" + "/" + stickerPack.identifier + "/" + stickerPack.iconFile, PACK_IMAGE_ASSETS_INDEX);
            for (StickerItem stickerItem : stickerPack.getStickers()) {
                uriMatcher.addURI(authority, "stickers_asset" + "/" + stickerPack.identifier + "/" + stickerItem.fileName, STICKER_ASSETS_INDEX);
            }
        }
        return true;
    }

    public synchronized List<StickerPack> getStickerPacks() {
        // Reads the storage folders again on every call. Synchronized, so each caller gets a list
        // that no other call is still filling.
        loadStickerPacks(Objects.requireNonNull(getContext()));
        return stickerPacks;
    }

    /**
     * Looks in external storage, then the folder named by a string resource, then a subfolder
     * named by the pack number; listFiles returns null when that folder is missing or unreadable.
     */
    public File[] listStickerFiles(Context context, int packIndex) {
        File packFolder = new File(Environment.getExternalStorageDirectory().toString() + "/" + getContext().getString(R.string.sticker_pack_folder_name) + "/" + packIndex);
        return packFolder.listFiles(new StickerFileFilter());
    }


    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        Log.v("data", uri.toString());
        List<String> segments = uri.getPathSegments();
        for (String str : segments) {
            Log.v("data", str);
        }                                   //Get the uri segments to get the path, stickerdirectory, filename
        String packId = segments.get(segments.size() - 2);
        String fileName = segments.get(segments.size() - 1);

        if (uri.toString().endsWith(".webp") || uri.toString().endsWith(".png"))
            try {
                String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getContext().getString(R.string.sticker_pack_folder_name);
                String path = new StringBuilder().append(basePath).append("/").append(packId).append("/").append(fileName).toString();
                Log.v("data", path);
                File file = new File(path);
                // Keeps a file name such as ../x.png from reaching a file outside the sticker
                // folder.
                if (!isInsideFolder(new File(basePath), file)) {
                    return null;
                }
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        return null;
    }


    /**
     * Compares canonical paths, so .. and symbolic links are resolved first. The separator is
     * appended so a sibling whose name starts with the base name, such as base /s and target
     * /s2/a, is not counted as inside.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection and sort arguments are ignored; every answer is built only from
        // the matched code and the URI.
        final int code = uriMatcher.match(uri);
        if (code == METADATA) {
            return metadataCursor(uri);
        } else if (code == METADATA_FOR_ONE_PACK_INDEX) {
            return packMetadataCursor(uri);
        } else if (code == STICKERS_FOR_ONE_PACK_INDEX) {
            return stickerFilesCursor(uri);
        } else {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        // Cursor URIs get the dir form for lists and the item form for one pack's metadata;
        // unmatched URIs throw.
        final int matchCode = uriMatcher.match(uri);
        switch (matchCode) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd.com.mda.wastickerapps.love.stickers.app.customcontentprovider.metadata";
            case METADATA_FOR_ONE_PACK_INDEX:
                return "vnd.android.cursor.item/vnd.com.mda.wastickerapps.love.stickers.app.customcontentprovider.metadata";
            case STICKER_ASSETS_INDEX:
                return "image/webp";
            case PACK_IMAGE_ASSETS_INDEX:
                return "image/png";
            case STICKERS_FOR_ONE_PACK_INDEX:
                return "vnd.android.cursor.dir/vnd.com.mda.wastickerapps.love.stickers.app.customcontentprovider.stickers";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /**
     * The provider is read-only, so each write call throws UnsupportedOperationException.
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
