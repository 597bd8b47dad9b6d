// Stand-in for SmartCropper's CropImageView: a bitmap with four draggable corner points and a perspective crop.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Points are kept in bitmap pixels in the order left-top, right-top, right-bottom, left-bottom.
 * Edge detection is not rebuilt: a new image is proposed with its full frame.
 */
public class CropImageView extends ImageView {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private Bitmap bitmap;
    private Point[] cropPoints;
    private int dragIndex = -1;

    public CropImageView(Context context) {
        this(context, null);
    }

    /**
     * The XML attributes in attrs are not read for styling here. Line colour, line width, handle
     * size and touch radius are fixed, while SmartCropper's view takes its colours and widths from
     * XML attributes.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_CENTER);
        linePaint.setColor(Color.rgb(0x33, 0x99, 0xFF));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        pointPaint.setColor(Color.WHITE);
    }

    /** Shows the bitmap and proposes the whole frame as the crop area. */
    public void setImageToCrop(Bitmap bmp) {
        bitmap = bmp;
        setImageBitmap(bmp);
        setFullImgCrop();
    }

    public void setFullImgCrop() {
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        setCropPoints(new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)});
    }

    public void setCropPoints(Point[] points) {
        if (points == null || points.length != 4) {
            return;
        }
        cropPoints = new Point[4];
        for (int i = 0; i < 4; i++) {
            cropPoints[i] = new Point(points[i]);
        }
        invalidate();
    }

    public Point[] getCropPoints() {
        if (cropPoints == null) {
            return null;
        }
        Point[] copy = new Point[4];
        for (int i = 0; i < 4; i++) {
            copy[i] = new Point(cropPoints[i]);
        }
        return copy;
    }

    /** Cuts the quadrilateral out and maps it onto a rectangle sized by its longer opposite edges. */
    public Bitmap crop() {
        // The crop is warped in Java with an Android Matrix rather than with SmartCropper's native
        // cropping code. An area whose longer opposite edges are both under one pixel long gives
        // null.
        if (bitmap == null || cropPoints == null) {
            return null;
        }
        Point lt = cropPoints[0], rt = cropPoints[1], rb = cropPoints[2], lb = cropPoints[3];
        int width = (int) Math.max(dist(lt, rt), dist(lb, rb));
        int height = (int) Math.max(dist(lt, lb), dist(rt, rb));
        if (width < 1 || height < 1) {
            return null;
        }
        float[] src = {lt.x, lt.y, rt.x, rt.y, rb.x, rb.y, lb.x, lb.y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return out;
    }

    private static double dist(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    private float[] toView(Point p) {
        float[] xy = {p.x, p.y};
        getImageMatrix().mapPoints(xy);
        xy[0] += getPaddingLeft();
        xy[1] += getPaddingTop();
        return xy;
    }

    /**
     * Only the outline and the corner handles are drawn. SmartCropper's view can also draw a
     * dimmed mask outside the area, guide lines, handles at the edge midpoints and a magnifier
     * while a point is dragged.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropPoints == null) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < 4; i++) {
            float[] xy = toView(cropPoints[i]);
            if (i == 0) {
                path.moveTo(xy[0], xy[1]);
            } else {
                path.lineTo(xy[0], xy[1]);
            }
        }
        path.close();
        canvas.drawPath(path, linePaint);
        for (Point p : cropPoints) {
            float[] xy = toView(p);
            canvas.drawCircle(xy[0], xy[1], 8 * density, pointPaint);
            canvas.drawCircle(xy[0], xy[1], 8 * density, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropPoints == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragIndex = -1;
                float best = 32 * density;
                for (int i = 0; i < 4; i++) {
                    float[] xy = toView(cropPoints[i]);
                    float d = (float) Math.hypot(xy[0] - event.getX(), xy[1] - event.getY());
                    if (d <= best) {
                        best = d;
                        dragIndex = i;
                    }
                }
                if (dragIndex >= 0) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (dragIndex < 0) {
                    return super.onTouchEvent(event);
                }
                Matrix inverse = new Matrix();
                getImageMatrix().invert(inverse);
                float[] xy = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
                inverse.mapPoints(xy);
                cropPoints[dragIndex].set(clamp(xy[0], bitmap.getWidth()), clamp(xy[1], bitmap.getHeight()));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragIndex >= 0;
                dragIndex = -1;
                return wasDragging || super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }

    private static int clamp(float v, int max) {
        return (int) Math.max(0, Math.min(max, v));
    }
}
