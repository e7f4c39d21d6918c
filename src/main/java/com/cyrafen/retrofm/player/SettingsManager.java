/*
 * Static helpers that read and write single typed values in SharedPreferences, opening the store
 * from the given Context on every call. Reads come in pairs, one with a fixed default and one
 * taking the caller's default. Writes use apply, so they return before the value reaches disk and
 * report no failure. Reading a key with a type other than the one it was stored with throws
 * ClassCastException.
 */
package com.cyrafen.retrofm.player;

import android.content.Context;

/**
 * Every read and write uses one private preferences file.
 */
public class SettingsManager {
    /**
     * Every method uses this name; changing it starts an empty store and leaves earlier values
     * unread.
     */
    private static final String PREFS_NAME = "hls_settings";

    /**
     * Key constant under which a cookie string is stored.
     */
    public static final String TAG_SAVED_COOKIE = "s_cookie";

    /**
     * An absent boolean reads as true here, not false.
     */
    public static boolean isValue(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, true);
    }

    public static boolean isValue(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    /**
     * An absent string reads as null.
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * Missing keys read as -1, so a stored -1 cannot be told apart from no value; getLong below
     * behaves the same.
     */
    public static int getInt(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(key, -1);
    }

    public static void setValue(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void setValue(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void setValue(Context context, String key, int value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void setValue(Context context, String key, long value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
