package com.braredor.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Small view helpers.
 */
public class ViewUtils {

    /** Sets the TextView's top compound drawable; the other sides are cleared. */
    public static void setTopImg(Context context, TextView textView, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // The drawable keeps its intrinsic size. A null drawable clears the top side as well.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }
}
