/*
 * Keeps the chosen language in its own private preference file, "store", apart from
 * SharePrefUtil's "config". The getter returns "" until a language has been saved, and saves are
 * applied asynchronously.
 */
package com.lorritec.baqumall.utils;

import android.content.Context;

/**
 * App-wide settings kept in SharedPreferences.
 */
public class Store {

    private static final String NAME = "store";
    private static final String LANGUAGE = "language";

    public static String getLanguageLocal(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(LANGUAGE, "");
    }

    public static void setLanguageLocal(Context context, String language) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(LANGUAGE, language).apply();
    }
}
