package com.braredor.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView with compound drawables (icon above or beside the label), as the classification screen lays it out.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor, so the view can only be declared in
     * XML because of it.
     */
    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
