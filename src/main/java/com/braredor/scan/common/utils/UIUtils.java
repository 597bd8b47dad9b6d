/*
 * Converts dp to pixels, rounding to the nearest pixel, and reports the display size in pixels.
 */
package com.braredor.scan.common.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size and dp conversions for the scan screens.
 */
public class UIUtils {

    /**
     * Uses the system display density rather than a context's; at density 2.75, 16 dp gives 44 px.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
