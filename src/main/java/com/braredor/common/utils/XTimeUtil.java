package com.braredor.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats stored times for display.
 */
public class XTimeUtil {

    /** Milliseconds since the epoch as yyyy-MM-dd HH:mm:ss. */
    public static String timeYMDHMinSFigure(long time) {
        // Uses the default time zone. A new formatter is made per call, so threads never share
        // one; SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }
}
