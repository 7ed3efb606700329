/*
 * Wraps one private preferences file chosen by name; reads fall back to the given default, and
 * writes use apply, which updates the in-memory values at once and saves to disk in the
 * background.
 */
package com.galrivia.translatecnen.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one named SharedPreferences file.
 */
public class SharedPreferencesHelper {
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    /** Stores an Integer or a String under the key. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Anything other than an Integer, null included, is stored as String.valueOf text, so null
        // becomes "null" and a Long 5 becomes "5".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }
}
