/*
 * Static helpers over one private SharedPreferences file named by R.string.prefs. Every call
 * reopens that file through getPrefs.
 */
package com.cyneren.wastickerapps.love.stickers.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyneren.wastickerapps.love.stickers.app.R;

public class PrefsHelper {
    /**
     * Returns 0 when the key is absent.
     */
    public static int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getString(R.string.prefs), Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        // commit writes synchronously, and its success result is discarded.
        getEditor(context).putInt(key, value).commit();
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    /**
     * Returns false when the key is absent.
     */
    public static boolean getBoolean(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }
}
