/*
 * Stores and reads string, int and boolean settings in one private preferences file of the
 * application. Each getInstance call makes a new wrapper over the same file, so all instances see
 * the same data.
 */
package com.welbedex.shinephone.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's key-value settings. */
public class SharedPreferencesUnit {

    private static final String NAME = "shinephone";
    private final SharedPreferences preferences;

    private SharedPreferencesUnit(Context context) {
        // The application context is used so a wrapper never holds on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUnit getInstance(Context context) {
        return new SharedPreferencesUnit(context);
    }

    public String get(String key) {
        // An absent key also gives "", so it cannot be told apart from a stored empty text.
        return preferences.getString(key, "");
    }

    public void put(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
