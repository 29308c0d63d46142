// Stand-in for the persistent key-value store: g.a(context).g() opens it, g.a(key, value) stores a
// Serializable value and g.a(key) reads it back; values live in SharedPreferences, serialized.
package com.c.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class g {

    private static SharedPreferences store;
    private final Context context;

    private g(Context context) {
        this.context = context.getApplicationContext();
    }

    public static g a(Context context) {
        return new g(context);
    }

    /** Opens the store. */
    public void g() {
        store = context.getSharedPreferences("key_value_store", Context.MODE_PRIVATE);
    }

    public static boolean a(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            return false;
        }
        return store.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
    }

    public static Object a(String key) {
        String stored = store.getString(key, null);
        if (stored == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
