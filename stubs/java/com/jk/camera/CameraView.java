// Stand-in for the maker's CameraView (the camera device): previews and "takes" a frame read from an image file.
package com.jk.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * No camera is driven. The frame comes from the image file named by the system property
 * "camera.frame"; when it is unset or unreadable, a plain frame is drawn: a white page with grey
 * text lines on a dark desk.
 */
public class CameraView extends FrameLayout {
    public interface PictureCallback {
        void onPictureTaken(Bitmap bitmap);
    }

    private static final int MAX_SIDE = 2048;
    private final ImageView preview;
    private Bitmap frame;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        preview.setImageBitmap(getFrame());
    }

    /** The stand-in has no lamp: flash on or off takes the same frame. */
    public void setFlash(boolean on) {
    }

    /** Hands a mutable copy of the current frame to the callback, later, on the main thread. */
    public void takePicture(final PictureCallback callback) {
        final Bitmap shot = getFrame().copy(Bitmap.Config.ARGB_8888, true);
        new Handler(Looper.getMainLooper()).post(() -> callback.onPictureTaken(shot));
    }

    private Bitmap getFrame() {
        if (frame == null) {
            frame = loadFrame(System.getProperty("camera.frame"));
        }
        if (frame == null) {
            frame = drawPlainFrame();
        }
        return frame;
    }

    private static Bitmap loadFrame(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static Bitmap drawPlainFrame() {
        int w = 960;
        int h = 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0x4A, 0x4A, 0x4A));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(120, 140, w - 120, h - 140, paint);
        paint.setColor(Color.rgb(0x80, 0x80, 0x80));
        for (int y = 240; y < h - 240; y += 70) {
            canvas.drawRect(180, y, y % 4 == 0 ? w - 260 : w - 180, y + 24, paint);
        }
        return bitmap;
    }
}
