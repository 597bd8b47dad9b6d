package com.braredor.common.utils;

/**
 * Display formatting of numbers.
 */
public class DisplayUtil {

    /** Drops trailing zeros after the dot, and the dot itself: "9.90" -> "9.9", "9.0" -> "9". */
    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are touched: "100" keeps its zeros and
        // ".50" stays as it is.
        if (s != null && s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "");
            s = s.replaceAll("\\.$", "");
        }
        return s;
    }
}
