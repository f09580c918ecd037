/*
 * Small helpers for the member screens: short error toasts, a mobile-number check, drawable
 * tinting, and trimming of number text.
 */
package com.lorritec.baqumall.member.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.Toast;

public class Utils {

    public static void toastError(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isMobileNO(String mobile) {
        // The whole string must match: "12345678901" passes, while the ten-digit "1234567890" and
        // any text with a "+" fail.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // mutate() gives the wrapper its own state, so tinting does not change other drawables
        // loaded from the same resource.
        Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    public static String subZeroAndDot(String s) {
        // Passes straight to StringUtils, so "12.50" becomes "12.5".
        return StringUtils.subZeroAndDot(s);
    }
}
