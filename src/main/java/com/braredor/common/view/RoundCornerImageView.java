/*
 * Clips everything the image view draws to a rounded rectangle the size of the view once setRadius
 * has given a positive radius; until then it draws as a plain image view.
 */
package com.braredor.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose content is clipped to rounded corners; the radius is set in dp.
 */
public class RoundCornerImageView extends AppCompatImageView {
    /**
     * The path and rectangle are reused on every draw, so onDraw allocates nothing.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * Zero until setRadius runs; zero or a negative value turns clipping off.
     */
    private float radiusPx;

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radiusDp) {
        // Example: 8 dp at density 2.75 gives 22 px; invalidate makes the next draw use it.
        radiusPx = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radiusPx > 0) {
            // Reset is needed because the path is reused; otherwise each draw would add another
            // rectangle.
            path.reset();
            rect.set(0, 0, getWidth(), getHeight());
            path.addRoundRect(rect, radiusPx, radiusPx, Path.Direction.CW);
            // Clipping before super.onDraw means the image itself is cut to the corners.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
