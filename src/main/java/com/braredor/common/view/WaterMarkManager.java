package com.braredor.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * A transparent width x height bitmap with the watermark text repeated along diagonal rows, in the
 * set size, alpha and colour. The size is a percentage scale: the text is size / 400 of the
 * bitmap's shorter side high.
 */
public class WaterMarkManager {
    private final Context context;
    private final int width;
    private final int height;
    private final String text;
    private int fontSize = 18;
    private int fontAlpha = 255;
    private int paintColor = Color.GRAY;
    private Bitmap mCurrentBitmap;

    public WaterMarkManager(Context context, int width, int height, String text) {
        this.context = context;
        // The size is clamped to 1 because Bitmap.createBitmap rejects a zero or negative width or
        // height.
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
        this.text = text == null ? "" : text;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /** Alpha 0-255. */
    public void setFontAlpha(int fontAlpha) {
        this.fontAlpha = Math.max(0, Math.min(255, fontAlpha));
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    /** Draws the watermark with the current settings and gives it as a drawable. */
    public Drawable initMarkTextBitmapDrawable() {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(paintColor);
        paint.setAlpha(fontAlpha);
        // The text height scales with the shorter side and is never below 8 px; e.g. a 1080 x 1920
        // bitmap at size 18 gives 1080 * 18 / 400 = 48.6 px.
        paint.setTextSize(Math.max(8f, Math.min(width, height) * fontSize / 400f));
        // The width is at least 1, so an empty text still advances x and the inner loop ends.
        float textWidth = Math.max(1f, paint.measureText(text));
        float lineHeight = paint.getTextSize() * 3f;
        Canvas canvas = new Canvas(bitmap);
        canvas.rotate(-30, width / 2f, height / 2f);
        // The rows cover a centred square one diagonal wide, so the text still reaches every
        // corner after the 30-degree rotation.
        float diagonal = (float) Math.hypot(width, height);
        for (float y = (height - diagonal) / 2; y < (height + diagonal) / 2; y += lineHeight) {
            for (float x = (width - diagonal) / 2; x < (width + diagonal) / 2; x += textWidth * 1.5f) {
                canvas.drawText(text, x, y, paint);
            }
        }
        // getmCurrentBitmap returns this bitmap; each later call replaces it.
        mCurrentBitmap = bitmap;
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** The last drawn watermark (drawn now if there is none yet). */
    public Bitmap getmCurrentBitmap() {
        if (mCurrentBitmap == null) {
            initMarkTextBitmapDrawable();
        }
        return mCurrentBitmap;
    }
}
