package com.braredor.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A radio button of the crop screen's mode group; it behaves as a plain AppCompatRadioButton.
 */
public class MDMRadioButton extends AppCompatRadioButton {

    public MDMRadioButton(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor, so the view can only be declared in
     * XML because of it.
     */
    public MDMRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
