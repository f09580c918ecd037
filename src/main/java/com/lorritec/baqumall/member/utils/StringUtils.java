package com.lorritec.baqumall.member.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    /**
     * Compares dotted version names part by part: 1 when version1 is newer, -1 when older, 0 when
     * equal; -2 when either is empty or not numeric.
     */
    public static int compareVersion(String version1, String version2) {
        if (version1 == null || version2 == null || version1.isEmpty() || version2.isEmpty()) {
            return -2;
        }
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        try {
            for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
                int a = i < parts1.length ? Integer.parseInt(parts1[i].trim()) : 0;
                int b = i < parts2.length ? Integer.parseInt(parts2[i].trim()) : 0;
                if (a != b) {
                    return a > b ? 1 : -1;
                }
            }
        } catch (NumberFormatException e) {
            return -2;
        }
        return 0;
    }

    /** Number text without trailing zeros or a trailing dot: "12.50" → "12.5", "3.0" → "3". */
    public static String subZeroAndDot(String s) {
        if (s != null && s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return s;
    }

    /** Number text with two decimals, rounded half up. */
    public static String transTwoDouble2(String s) {
        return new BigDecimal(s).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
