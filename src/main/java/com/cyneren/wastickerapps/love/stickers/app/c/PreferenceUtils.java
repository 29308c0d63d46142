/*
 * Stores and reads boolean flags in one private SharedPreferences file whose name comes from a
 * string resource. Writes use apply, which saves in the background; a key never written reads as
 * false.
 */
package com.cyneren.wastickerapps.love.stickers.app.c;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyneren.wastickerapps.love.stickers.app.R;

public class PreferenceUtils {
    private static SharedPreferences getPrefs(Context context){
        return context.getSharedPreferences(context.getString(R.string.prefs), Context.MODE_PRIVATE);
    }
    public static void putBooleanPref(Context context,String key,boolean value){
        getPrefs(context).edit().putBoolean(key,value).apply();
    }
    public static boolean getBooleanPref(Context context,String key){
        return getPrefs(context).getBoolean(key,false);
    }
}
