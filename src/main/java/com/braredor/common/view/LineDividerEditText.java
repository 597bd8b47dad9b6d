package com.braredor.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.braredor.common.R;

/**
 * A multi-line EditText ruled like notepaper: a divider under every text line, down to the
 * bottom of the view.
 */
public class LineDividerEditText extends AppCompatEditText {
    private final Paint linePaint = new Paint();

    public LineDividerEditText(Context context) {
        this(context, null);
    }

    public LineDividerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(ContextCompat.getColor(context, R.color.w6_line));
        // The stroke is one dp wide in pixels, e.g. 3 px at density 3.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineHeight = getLineHeight();
        if (lineHeight > 0) {
            int left = getPaddingLeft();
            int right = getWidth() - getPaddingRight();
            // There is at least one divider per text line, plus enough to rule the empty space to
            // the bottom; e.g. height 600, top padding 20 and line height 58 give 10.
            int count = Math.max(getLineCount(), (getHeight() - getPaddingTop()) / lineHeight);
            // The first baseline is where the text starts; later lines follow at the line height.
            int baseline = getLineCount() > 0 ? getLineBounds(0, null) : getPaddingTop() + lineHeight;
            // Each divider sits one descent below its baseline, so it runs under the glyphs rather
            // than through them.
            float y0 = baseline + getPaint().descent();
            for (int i = 0; i < count; i++) {
                float y = y0 + i * lineHeight;
                canvas.drawLine(left, y, right, y, linePaint);
            }
        }
        // This is called after the lines are drawn, so the text is painted on top of them.
        super.onDraw(canvas);
    }
}
