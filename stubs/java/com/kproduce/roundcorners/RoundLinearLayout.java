// Stand-in for RoundCorners' RoundLinearLayout: a LinearLayout clipped to rounded corners.
package com.kproduce.roundcorners;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RoundLinearLayout extends LinearLayout {
    public RoundLinearLayout(Context context) {
        super(context);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = clipRound(this, canvas);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }

    /** Clips the canvas to the view's bounds with 8dp corners; returns the save count to restore. */
    static int clipRound(View view, Canvas canvas) {
        int save = canvas.save();
        float radius = 8 * view.getResources().getDisplayMetrics().density;
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, view.getWidth(), view.getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        return save;
    }
}
