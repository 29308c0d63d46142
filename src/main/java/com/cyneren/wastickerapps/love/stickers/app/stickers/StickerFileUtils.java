/*
 * Turns contents.json into StickerPack objects, each with its StickerItem list and file sizes, for
 * EntryActivity and StickerContentProvider, and decodes a pack's WebP images for previews. Both
 * read through the app's asset manager, where a pack's images live in a folder named after its
 * identifier.
 */
package com.cyneren.wastickerapps.love.stickers.app.stickers;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the default pack catalogue, assets/contents.json, and the pack images under
 * assets/<identifier>/.
 */
public class StickerFileUtils {

    public static ArrayList<StickerPack> readCatalogue(Context context) throws IOException, JSONException {
        AssetManager assets = context.getAssets();
        JSONObject catalogue = new JSONObject(readText(assets, "contents.json"));
        JSONArray packs = catalogue.getJSONArray("sticker_packs");
        ArrayList<StickerPack> result = new ArrayList<>();
        for (int i = 0; i < packs.length(); i++) {
            JSONObject json = packs.getJSONObject(i);
            // identifier, name, publisher and tray_image_file, like each sticker's image_file and
            // emojis, are required and throw JSONException when missing; the four contact fields
            // use optString and do not throw.
            StickerPack pack = new StickerPack(json.getString("identifier"), json.getString("name"),
                    json.getString("publisher"), json.getString("tray_image_file"), json.optString("publisher_email"),
                    json.optString("publisher_website"), json.optString("privacy_policy_website"),
                    json.optString("license_agreement_website"));
            // Both store links are read from the catalogue's top level, so every pack receives the
            // same two values.
            pack.androidPlayStoreLink = catalogue.optString("android_play_store_link");
            pack.iosAppDownloadLink = catalogue.optString("ios_app_store_link");
            JSONArray stickers = json.getJSONArray("stickers");
            List<StickerItem> items = new ArrayList<>();
            for (int j = 0; j < stickers.length(); j++) {
                JSONObject sticker = stickers.getJSONObject(j);
                List<String> emojis = new ArrayList<>();
                JSONArray emojiArray = sticker.getJSONArray("emojis");
                for (int k = 0; k < emojiArray.length(); k++) {
                    emojis.add(emojiArray.getString(k));
                }
                StickerItem item = new StickerItem(sticker.getString("image_file"), emojis);
                // Opening each sticker also checks that the file exists. For pack love1 and
                // image_file 01.webp, the asset love1/01.webp is opened; a missing file throws
                // IOException and fails the whole catalogue, and the size comes from available()
                // on that stream.
                try (InputStream in = assets.open(pack.identifier + "/" + item.fileName)) {
                    item.size = in.available();
                }
                items.add(item);
            }
            pack.setStickers(items);
            result.add(pack);
        }
        return result;
    }

    /**
     * Decodes the pack's sticker images, in file name order.
     */
    public static List<Bitmap> loadIcons(Context context, String identifier) {
        List<Bitmap> icons = new ArrayList<>();
        try {
            // Only .webp names are decoded, so a PNG tray icon in the same folder is not among the
            // icons; any IOException ends the scan and returns what was decoded so far.
            for (String file : context.getAssets().list(identifier)) {
                if (file.endsWith(".webp")) {
                    try (InputStream in = context.getAssets().open(identifier + "/" + file)) {
                        icons.add(BitmapFactory.decodeStream(in));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return icons;
    }

    private static String readText(AssetManager assets, String path) throws IOException {
        try (InputStream in = assets.open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // Reads until read returns 0 or -1 and copies in chunks of up to 8192 bytes; neither
        // stream is closed here.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
