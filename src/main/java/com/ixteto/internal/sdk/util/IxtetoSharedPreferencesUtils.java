/*
 * Reads and writes boolean, int and string values by key in one private preferences file, which is
 * opened afresh from the given Context on every call.
 */
package com.ixteto.internal.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file.
 */
public class IxtetoSharedPreferencesUtils {

    /**
     * All six methods share this one file, so a key written with one type and read with another
     * makes SharedPreferences throw ClassCastException.
     */
    private static final String FILE = "ixteto_sdk_preferences";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void setSpValueForBoolean(Context context, String key, boolean value) {
        // apply writes to disk asynchronously, yet a getter called right after already sees the
        // new value in memory.
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getSpValueForBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }

    public static void setSpValueForInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getSpValueForInt(Context context, String key, int defaultValue) {
        return sp(context).getInt(key, defaultValue);
    }

    public static void setSpValueForString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getSpValueForString(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }
}
