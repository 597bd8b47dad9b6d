// Stand-in for XPopup's BottomPopupView: a popup shown full width at the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected int getInnerLayoutId() {
        // There is no inner container and no swipe down to dismiss. XPopup's real BottomPopupView
        // has both.
        return 0;
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM;
    }
}
