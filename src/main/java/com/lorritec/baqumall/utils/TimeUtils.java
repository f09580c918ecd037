/*
 * Formats epoch milliseconds in the device's default time zone, creating a new formatter on each
 * call.
 */
package com.lorritec.baqumall.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /** Epoch milliseconds as yyyy-MM-dd HH:mm:ss. */
    public static String millis2String(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
