/*
 * Reads and writes member values in one private SharedPreferences file. Plain strings are stored
 * as given; objects are stored as Gson JSON text.
 */
package com.lorritec.baqumall.member.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Member-part values kept in SharedPreferences; objects are stored as JSON.
 */
public class SpUtil {
    /**
     * A single file name for every member value, so all keys share one namespace.
     */
    private static final String NAME = "member";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A key that was never written reads as the empty string, not null.
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply() returns at once and writes to disk in the background.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putObject(Context context, String key, Object value) {
        // An object is stored as its Gson JSON text, so reading it back needs a Gson parse into
        // the same type.
        prefs(context).edit().putString(key, new Gson().toJson(value)).apply();
    }
}
