/*
 * Loads avatar part names from a JSON stream into lists keyed by part type, then hands those lists
 * out by type. loadFromStream wraps the stream in a UTF-8 JsonReader and passes it to parseParts,
 * which fills the shared partsByType map. getPartList reads from that same map, so loading must
 * come first.
 */
package com.cyneren.wastickerapps.love.stickers.app.customsticker;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class AvatarDatabase {
    public static final String[] PART_NAMES = {
            "Body",
            "eyebrow",
            "eyes",
            "hair",
            "lips",
            "nose",
            "shirt"
    };

    /**
     * Maps a type string to its part names in file order; every loadFromStream call adds to this
     * same map.
     */
    private Map<String, Vector<String>> partsByType;

    public AvatarDatabase() {
        partsByType = new HashMap<>();
    }

    // Reads an array of [type, partName] pairs; consecutive pairs with the same
    // type are collected into one list. Empty part names are stored as null.
    private void parseParts(JsonReader reader) throws IOException {
        reader.beginArray();
        Vector<String> row = null;
        String curSlug = "";

        while (reader.hasNext()) {
            reader.beginArray();

            String slug = reader.nextString();
            // Example: pairs [eyes,a],[eyes,b],[hair,c] give eyes=[a,b] and hair=[c]. A type that
            // comes back after another type gets a new list, which replaces its earlier one in the
            // map.
            if (!slug.equals(curSlug)) {
                row = new Vector<>();
                partsByType.put(slug, row);
                curSlug = slug;
            }

            String partName = reader.nextString();
            if (TextUtils.isEmpty(partName))
                partName = null;

            assert row != null;
            row.add(partName);
            reader.endArray();
        }

        reader.endArray();
    }

    /**
     * Expects a type that was loaded, since the log line reads that list's size before the list is
     * returned.
     */
    public Vector<String> getPartList(String type) {
        Log.d("sizeofpartvectorlist", "getPartVectorList: "+type+"....."+partsByType.get(type).size());
        return partsByType.get(type);
    }

  public void loadFromStream(InputStream stream) {
    JsonReader rd = null;
    try {
      rd = new JsonReader(new InputStreamReader(stream, "UTF-8"));
    } catch (UnsupportedEncodingException e) {
      Log.d("ErrorAvatarDB","init: error 1 caught");
      throw new RuntimeException(e);
    }

    // Parse and read failures are rethrown unchecked, so callers need not declare IOException.
    try {
      parseParts(rd);
    } catch (IOException e) {
      Log.d("ErrorAvatarDB","init: error 2 caught");
      throw new RuntimeException(e);
    }
  }
}
