package com.braredor.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.braredor.common.R;

import java.util.List;

/**
 * Shows an ID photo at its specified aspect: the frame is the largest rect of the pixel size's
 * width:height that fits centred in the view, less a margin that carries the millimetre labels
 * (width above, height to the left). Once the view has a size and a photo, the frame is reported
 * through ItemSize so the caller can lay its own views over it.
 */
public class CustomerImageView extends AppCompatImageView {
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private ItemSize itemSize;
    /**
     * Holds width and height in pixels and sets the frame's aspect. When it is null, the bitmap's
     * own aspect is used.
     */
    private List<Integer> pxSize;
    /**
     * Holds width and height in millimetres. It is used only for the labels and never for the
     * frame's size.
     */
    private List<Integer> mmSize;
    private Bitmap bitmap;

    public CustomerImageView(Context context) {
        this(context, null);
    }

    public CustomerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setColor(ContextCompat.getColor(context, R.color.w6_hint));
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setItemSize(ItemSize itemSize) {
        this.itemSize = itemSize;
    }

    /** Each list holds [width, height]. */
    public void setSize(List<Integer> pxSize, List<Integer> mmSize) {
        this.pxSize = pxSize;
        this.mmSize = mmSize;
        updateFrame();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        updateFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame depends on the view's size, so it is recomputed on every size change.
        updateFrame();
    }

    private void updateFrame() {
        // A 24 dp margin is kept on every side for the labels.
        int margin = Math.round(24 * getResources().getDisplayMetrics().density);
        int availW = getWidth() - 2 * margin;
        int availH = getHeight() - 2 * margin;
        // Until the view has room and a bitmap, the frame keeps its last value. It starts empty,
        // so onDraw draws nothing.
        if (availW <= 0 || availH <= 0 || bitmap == null) {
            return;
        }
        // A missing or zero height falls back to the bitmap's aspect, which avoids dividing by
        // zero.
        float ratio = pxSize != null && pxSize.size() >= 2 && pxSize.get(1) > 0
                ? pxSize.get(0) / (float) pxSize.get(1) : bitmap.getWidth() / (float) bitmap.getHeight();
        int w = availW;
        // For example, room of 600x800 with a 295x413 photo gives h 840. That is more than 800, so
        // the frame becomes 571x800.
        int h = Math.round(w / ratio);
        if (h > availH) {
            h = availH;
            w = Math.round(h * ratio);
        }
        // The frame is centred in the whole view, so the margins on both sides stay equal.
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2;
        frame.set(left, top, left + w, top + h);
        invalidate();
        if (itemSize != null) {
            // A copy is reported, so later updates to frame leave the caller's rect unchanged.
            Rect rect = new Rect(frame);
            // Reported after this layout pass, because the caller resizes views in response.
            post(() -> itemSize.initSize(rect));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // The bitmap is scaled to fill the frame. A bitmap of another aspect than pxSize is
        // stretched.
        canvas.drawBitmap(bitmap, null, frame, bitmapPaint);
        if (mmSize != null && mmSize.size() >= 2) {
            // The width line sits half the text size above the frame, and its label a further
            // quarter above that.
            float gap = labelPaint.getTextSize() / 2;
            float y = frame.top - gap;
            canvas.drawLine(frame.left, y, frame.right, y, labelPaint);
            canvas.drawText(mmSize.get(0) + "mm", frame.centerX(), y - gap / 2, labelPaint);
            float x = frame.left - gap;
            canvas.drawLine(x, frame.top, x, frame.bottom, labelPaint);
            canvas.save();
            // The canvas is rotated -90 degrees about the label's point, so the height reads
            // bottom to top beside the left line.
            canvas.rotate(-90, x - gap / 2, frame.centerY());
            canvas.drawText(mmSize.get(1) + "mm", x - gap / 2, frame.centerY(), labelPaint);
            // Restoring keeps the rotation from affecting any later drawing.
            canvas.restore();
        }
    }

    public interface ItemSize {
        void initSize(Rect rect);
    }
}
