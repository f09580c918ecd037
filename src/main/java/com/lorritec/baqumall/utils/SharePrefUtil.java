/*
 * Reads and writes string and float values in the private preference file named "config". Each
 * call looks the file up again through the given Context. Saves use apply, so the disk write is
 * queued without blocking, and reads in the same process see the new value at once.
 */
package com.lorritec.baqumall.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Mall values kept in SharedPreferences (signed-in member id, exchange rates).
 */
public class SharePrefUtil {
    private static final String NAME = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static float getFloat(Context context, String key, float defValue) {
        // SharedPreferences throws ClassCastException when the key was stored as another type, for
        // example a string saved by saveString.
        return prefs(context).getFloat(key, defValue);
    }

    public static void saveFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }
}
