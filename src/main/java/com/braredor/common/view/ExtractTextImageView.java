package com.braredor.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image beside the extracted text; it behaves as a plain AppCompatImageView.
 */
public class ExtractTextImageView extends AppCompatImageView {

    public ExtractTextImageView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor, so the view can only be declared in
     * XML because of it.
     */
    public ExtractTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
