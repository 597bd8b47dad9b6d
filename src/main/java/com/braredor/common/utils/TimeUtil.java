package com.braredor.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps for names.
 */
public class TimeUtil {

    /** The current time as a compact stamp for file names, e.g. 20240501120000. */
    public static String getStringDateFileTime() {
        // The stamp has second precision, so two calls within one second give the same stamp.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }
}
