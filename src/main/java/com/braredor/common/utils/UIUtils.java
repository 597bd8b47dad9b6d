package com.braredor.common.utils;

import android.content.Context;
import android.content.res.Resources;

import com.braredor.BaseCommonApplication;

/**
 * Screen size and dp conversions. The Context-less forms use the system or application resources.
 */
public class UIUtils {

    public static int dpToPx(float dp) {
        // Uses the system's density. For example, 10 dp at density 2.75 is 27.5, which rounds to
        // 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Same rounding as dpToPx, but with the density of the given Context.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A dimension resource, such as R.dimen.dp_12, in pixels. */
    public static int getXmlDp(int dimenRes) {
        // getDimensionPixelSize rounds, and gives at least 1 px for a non-zero size.
        return BaseCommonApplication.getInstance().getResources().getDimensionPixelSize(dimenRes);
    }
}
