// Stand-in for the maker's statistics library JkUtils: the repeated-click guard.
package com.jess.statisticslib.utils;

import android.os.SystemClock;

public final class JkUtils {
    private static final long MIN_INTERVAL_MS = 500;
    private static long lastClickTime = Long.MIN_VALUE / 2;

    private JkUtils() {
    }

    /** True when called again less than 500 ms after the previous call. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < MIN_INTERVAL_MS;
        lastClickTime = now;
        return fast;
    }
}
