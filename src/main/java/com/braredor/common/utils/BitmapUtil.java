package com.braredor.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.braredor.common.file.FileCommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap work: certificate pages on A4 at 300 dpi (2479 x 3508), overlays, scaling, print sheets
 * and recompressing files in place.
 */
public class BitmapUtil {
    /**
     * One ARGB_8888 page is 2479 x 3508 x 4 bytes, about 33 MB, so pages should be released once
     * written out.
     */
    public static final int A4_WIDTH = 2479;
    public static final int A4_HEIGHT = 3508;
    /**
     * 120 px at 300 dpi is about 10 mm between two certificates.
     */
    private static final int GAP = 120;

    /** Pixel width at 300 dpi of one certificate of the child type (the ID card for unknown ones). */
    public static int getCertificateWidth(int certificateType) {
        return getCertificateSize(certificateType)[0];
    }

    public static int getCertificateHeight(int certificateType) {
        return getCertificateSize(certificateType)[1];
    }

    private static int[] getCertificateSize(int type) {
        switch (type) {
            case 304: return new int[]{1689, 1240};   // household register page, 143 x 105 mm
            case 307: return new int[]{1476, 1039};   // passport spread, 125 x 88 mm
            case 308: return new int[]{2244, 1594};   // business licence, 190 x 135 mm
            case 311: return new int[]{2244, 709};    // driving licence, both halves, 190 x 60 mm
            default: return new int[]{1011, 638};     // ID card, 85.6 x 54 mm
        }
    }

    /** An A4 page with the certificate scaled to its size in the middle. */
    public static Bitmap otherSingleCertificateType(int certificateType, Bitmap bitmap) {
        Bitmap page = a4Page();
        int w = getCertificateWidth(certificateType);
        int h = getCertificateHeight(certificateType);
        // Integer halves centre the certificate. For an ID card: left (2479 - 1011) / 2 = 734, top
        // (3508 - 638) / 2 = 1435.
        draw(new Canvas(page), bitmap, (A4_WIDTH - w) / 2, (A4_HEIGHT - h) / 2, w, h);
        return page;
    }

    /** An A4 page with two certificates: side by side when both fit across, else one above the other. */
    public static Bitmap multipleCertificateMergeBitmap(int certificateType, Bitmap first, Bitmap second) {
        Bitmap page = a4Page();
        Canvas canvas = new Canvas(page);
        int w = getCertificateWidth(certificateType);
        int h = getCertificateHeight(certificateType);
        // ID card: 2 x 1011 + 120 = 2142 fits in 2479, so the cards go side by side from left 168.
        // Business licence: 2 x 2244 + 120 exceeds it, so they are stacked from top (3508 - 3308)
        // / 2 = 100.
        if (2 * w + GAP <= A4_WIDTH) {
            int left = (A4_WIDTH - 2 * w - GAP) / 2;
            draw(canvas, first, left, (A4_HEIGHT - h) / 2, w, h);
            draw(canvas, second, left + w + GAP, (A4_HEIGHT - h) / 2, w, h);
        } else {
            int top = (A4_HEIGHT - 2 * h - GAP) / 2;
            draw(canvas, first, (A4_WIDTH - w) / 2, top, w, h);
            draw(canvas, second, (A4_WIDTH - w) / 2, top + h + GAP, w, h);
        }
        return page;
    }

    private static Bitmap a4Page() {
        Bitmap page = Bitmap.createBitmap(A4_WIDTH, A4_HEIGHT, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        return page;
    }

    private static void draw(Canvas canvas, Bitmap bitmap, int left, int top, int w, int h) {
        // A null or recycled bitmap leaves its place white. The bitmap is stretched to w x h
        // without keeping its own proportions.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, new Rect(left, top, left + w, top + h), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
    }

    /**
     * The foreground laid over the background, centred, in a new bitmap of the background's size.
     * A foreground smaller than the background is first scaled up to cover it.
     */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        if (background == null) {
            return null;
        }
        // A copy, so the background bitmap is left as it was. The result is mutable so it can be
        // drawn on.
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        if (foreground == null) {
            return result;
        }
        float bw = background.getWidth();
        float bh = background.getHeight();
        // The scale is never below 1, so a larger foreground keeps its size and its edges are cut
        // off. Example: background 1000x800 and foreground 500x500 give scale max(2, 1.6) = 2, so
        // it is drawn 1000x1000 at (0, -100).
        float scale = Math.max(1f, Math.max(bw / foreground.getWidth(), bh / foreground.getHeight()));
        float fw = foreground.getWidth() * scale;
        float fh = foreground.getHeight() * scale;
        RectF dst = new RectF((bw - fw) / 2, (bh - fh) / 2, (bw + fw) / 2, (bh + fh) / 2);
        new Canvas(result).drawBitmap(foreground, null, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** The bitmap scaled to width x height; null stays null, a size of 0 leaves it as it is. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean recycleSource) {
        // A size of 0 or less gives back the same object, and recycleSource is then ignored.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // createScaledBitmap can return the source itself when the size already matches. Recycling
        // it then would destroy the result.
        if (recycleSource && scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /** A print sheet: columns x rows copies of the photo on white, with gaps for cutting. */
    public static Bitmap newBitmap(Bitmap bitmap, int columns, int rows) {
        if (bitmap == null || columns <= 0 || rows <= 0) {
            return null;
        }
        int gap = 20;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Example: a 295x413 photo in 4 columns and 2 rows gives 4 x 295 + 5 x 20 = 1280 by 2 x
        // 413 + 3 x 20 = 886.
        Bitmap sheet = Bitmap.createBitmap(columns * w + (columns + 1) * gap, rows * h + (rows + 1) * gap, Bitmap.Config.ARGB_8888);
        sheet.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(sheet);
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                canvas.drawBitmap(bitmap, gap + c * (w + gap), gap + r * (h + gap), null);
            }
        }
        return sheet;
    }

    /** Writes the bitmap to path (see FileCommonUtils.saveBitmapToGallery). */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String path) {
        return FileCommonUtils.saveBitmapToGallery(path, bitmap);
    }

    public static String getCompressPath(String path) {
        return getCompressPath(path, 1024);
    }

    /**
     * Recompresses an image file larger than limitKb in place until it fits: lower JPEG quality
     * first, then smaller sizes. Gives the path back.
     */
    public static String getCompressPath(String path, int limitKb) {
        // The multiplication is done in long so a large limit cannot overflow int. A missing file
        // has length 0 and comes back untouched.
        if (new File(path).length() <= limitKb * 1024L) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // A file that cannot be decoded is returned unchanged.
        if (bitmap == null) {
            return path;
        }
        // The extension alone decides the format. PNG ignores the quality value, so a PNG is only
        // made smaller in size.
        boolean png = path.toLowerCase().endsWith(".png");
        Bitmap.CompressFormat format = png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        int quality = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        // JPEG quality steps 90, 80, 70, 60, 50, then each round scales to 4/5, e.g. 4000x3000 to
        // 3200x2400. The loop also stops once the long side is 100 px or less, so the file can
        // still be over the limit.
        while (out.size() > limitKb * 1024L && Math.max(bitmap.getWidth(), bitmap.getHeight()) > 100) {
            if (!png && quality > 50) {
                quality -= 10;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 4 / 5, bitmap.getHeight() * 4 / 5, true);
            }
            out.reset();
            bitmap.compress(format, quality, out);
        }
        // Overwrites the original file. A write error is only logged, and the path comes back
        // either way.
        try (FileOutputStream file = new FileOutputStream(path)) {
            out.writeTo(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }
}
