/*
 * Switches by visibility alone: every child stays in place, and showContent or showEmpty marks
 * each child VISIBLE or GONE depending on whether it is the empty-state text. That text is created
 * and added as the last child on the first showEmpty and is reused after that.
 */
package com.braredor.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braredor.common.R;

/**
 * Switches between its content (the children from the layout) and an empty state, a centred
 * "no files" text that it adds the first time it is needed.
 */
public class SwitchContentLayout extends FrameLayout {
    /**
     * Null until the first showEmpty, so showContent before then shows every child.
     */
    private TextView emptyView;

    public SwitchContentLayout(Context context) {
        super(context);
    }

    public SwitchContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        setState(false);
    }

    public void showEmpty() {
        // The text is created only once, so repeated calls never stack several empty texts.
        if (emptyView == null) {
            emptyView = new TextView(getContext());
            emptyView.setText(R.string.w6_empty);
            emptyView.setTextColor(ContextCompat.getColor(getContext(), R.color.w6_hint));
            emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        setState(true);
    }

    private void setState(boolean empty) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Compares two booleans. With empty true, the empty text becomes VISIBLE and every
            // other child GONE; with empty false it is the reverse, so content children hidden
            // earlier are shown again.
            child.setVisibility((child == emptyView) == empty ? VISIBLE : GONE);
        }
    }
}
