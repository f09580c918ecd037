/*
 * Each method passes msg through String.valueOf, so a null message logs the text null instead of
 * passing null on.
 */
package com.lorritec.baqumall.utils;

import android.util.Log;

/**
 * Log helper with the app's tag.
 */
public class LLog {

    private static final String TAG = "baqumall";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
