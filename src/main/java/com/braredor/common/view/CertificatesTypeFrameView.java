/*
 * The frame is recomputed in onDraw from the current width and height, so it follows any resize
 * without stored layout state. The paints, rect and path are reused across draws.
 */
package com.braredor.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.braredor.common.R;

/**
 * The camera's certificate guide: it dims the preview outside a centred card-shaped frame (ID-1
 * proportions, 85.6 x 54 mm) and outlines the frame, so the card is shot at its own aspect.
 */
public class CertificatesTypeFrameView extends FrameLayout {
    private static final float CARD_RATIO = 85.6f / 54f;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private final Path path = new Path();

    public CertificatesTypeFrameView(Context context) {
        this(context, null);
    }

    public CertificatesTypeFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this call neither the mask nor the outline
        // would appear.
        setWillNotDraw(false);
        maskPaint.setColor(ContextCompat.getColor(context, R.color.w6_mask));
        framePaint.setColor(ContextCompat.getColor(context, R.color.w6_accent));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Starts at 85% of the width and shrinks to 85% of the height when that is tighter. For a
        // 1000x400 view, the width gives 850x536, which is taller than 340, so the frame becomes
        // about 539x340.
        float frameW = w * 0.85f;
        float frameH = frameW / CARD_RATIO;
        if (frameH > h * 0.85f) {
            frameH = h * 0.85f;
            frameW = frameH * CARD_RATIO;
        }
        frame.set((w - frameW) / 2, (h - frameH) / 2, (w + frameW) / 2, (h + frameH) / 2);
        float r = 8 * getResources().getDisplayMetrics().density;
        path.reset();
        // EVEN_ODD turns the inner rounded rect into a hole in the outer rect, so only the area
        // outside the frame is dimmed.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, w, h, Path.Direction.CW);
        path.addRoundRect(frame, r, r, Path.Direction.CW);
        canvas.drawPath(path, maskPaint);
        // The outline is drawn after the mask so it sits on top of it.
        canvas.drawRoundRect(frame, r, r, framePaint);
    }
}
