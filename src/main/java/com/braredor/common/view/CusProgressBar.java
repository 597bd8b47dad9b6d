/*
 * setProgress clamps the value and invalidates. On each pass, onDraw sizes the ring, arc and label
 * from the view's smaller side, so the bar stays round in a non-square view.
 */
package com.braredor.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.braredor.common.R;

/**
 * A round progress bar from 0 to 100: a grey ring, an arc for the progress from the top,
 * clockwise, and the percentage in the middle.
 */
public class CusProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Always within 0 to 100, since setProgress is the only way to set it.
     */
    private int progress;

    public CusProgressBar(Context context) {
        this(context, null);
    }

    public CusProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.w6_line));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.w6_accent));
        textPaint.setColor(ContextCompat.getColor(context, R.color.w6_accent));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getProgress() {
        return progress;
    }

    /** Values outside 0-100 are clamped. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting the oval by half the stroke width keeps the whole stroke inside the square;
        // otherwise the outer half of the ring would be clipped at the edges.
        float half = arcPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // Centres the square in the view: on a 200x100 view, size is 100 and left is 50 plus the
        // inset.
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawOval(oval, ringPaint);
        // -90 degrees is 12 o'clock, and the sweep grows linearly with progress, e.g. 25 gives 90
        // degrees, a quarter turn.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, arcPaint);
        // The text height is a quarter of the square's side.
        textPaint.setTextSize(size / 4);
        // drawText takes a baseline, so shifting by half of ascent plus descent centres the glyphs
        // vertically on the view's middle.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", getWidth() / 2f, y, textPaint);
    }
}
