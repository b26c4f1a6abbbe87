/*
 * Wraps the app's default SharedPreferences so callers can read or write a single int or boolean
 * by key with one static call.
 */
package io.androidstudio.utilitiesforplayservices.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefsHelper {

    public static void setInt(Context context, String key, int value) {
        // apply() updates the in-memory store at once and writes to disk in the background, so a
        // following getInt already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
