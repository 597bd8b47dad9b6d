package com.braredor.scan.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The photo on the image classification screen; it behaves as a plain AppCompatImageView.
 */
public class ImageClassifyImageView extends AppCompatImageView {

    public ImageClassifyImageView(Context context) {
        super(context);
    }

    /**
     * Needed for inflation from XML.
     */
    public ImageClassifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
