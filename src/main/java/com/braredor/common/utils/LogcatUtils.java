package com.braredor.common.utils;

import android.util.Log;

/**
 * Log lines of the HTTP client. Long lines (bodies with images) are cut to keep the log usable.
 */
public class LogcatUtils {
    private static final int MAX = 4000;

    public static void http(String message) {
        if (message == null) {
            return;
        }
        // A line over 4000 characters keeps its first 4000 plus the full length. For example, a
        // 10000-character body ends "…(10000)".
        Log.d("http", message.length() > MAX ? message.substring(0, MAX) + "…(" + message.length() + ")" : message);
    }
}
