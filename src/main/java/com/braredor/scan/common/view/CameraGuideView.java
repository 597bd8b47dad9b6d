/*
 * Draws two vertical and two horizontal lines at the thirds of the view on each onDraw; the paint
 * is set once in the constructor.
 */
package com.braredor.scan.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The camera's guide lines: a rule-of-thirds grid over the preview to help keep the page straight.
 */
public class CameraGuideView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CameraGuideView(Context context) {
        this(context, null);
    }

    public CameraGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(160, 255, 255, 255));
        // One dp wide, whatever the screen density.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        for (int i = 1; i < 3; i++) {
            // For a 900 px wide view, the vertical lines fall at x = 300 and 600.
            canvas.drawLine(w * i / 3f, 0, w * i / 3f, h, paint);
            canvas.drawLine(0, h * i / 3f, w, h * i / 3f, paint);
        }
    }
}
