// Stand-in for the maker's native image filters (JNI): the same filters done in Java on the bitmap's pixels.
package com.jk.camera;

import android.graphics.Bitmap;

public final class ImageNativeUtils {
    private ImageNativeUtils() {
    }

    /** Brighten: a gamma curve that lifts the dark and middle tones. */
    public static Bitmap nativeImg2ZL(Bitmap src) {
        int[] lut = new int[256];
        for (int i = 0; i < 256; i++) {
            lut[i] = (int) Math.round(255 * Math.pow(i / 255.0, 0.7));
        }
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (c & 0xFF000000) | lut[(c >> 16) & 0xFF] << 16 | lut[(c >> 8) & 0xFF] << 8 | lut[c & 0xFF];
        }
        return build(src, px);
    }

    /**
     * Strong enhance: a contrast stretch that maps the darkest and lightest (1 + level) percent of
     * the luminance to black and white.
     */
    public static Bitmap nativeButiStrong(Bitmap src, int level) {
        int[] px = pixels(src);
        int[] hist = new int[256];
        for (int c : px) {
            hist[luma(c)]++;
        }
        long clip = (long) px.length * Math.max(0, Math.min(40, 1 + level)) / 100;
        int low = 0;
        long below = hist[0];
        while (low < 255 && below <= clip) {
            below += hist[++low];
        }
        int high = 255;
        long above = hist[255];
        while (high > 0 && above <= clip) {
            above += hist[--high];
        }
        if (high <= low) {
            return build(src, px);
        }
        int[] lut = new int[256];
        for (int i = 0; i < 256; i++) {
            lut[i] = Math.max(0, Math.min(255, (i - low) * 255 / (high - low)));
        }
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (c & 0xFF000000) | lut[(c >> 16) & 0xFF] << 16 | lut[(c >> 8) & 0xFF] << 8 | lut[c & 0xFF];
        }
        return build(src, px);
    }

    /** Black and white: luminance against the Otsu threshold of the image. */
    public static Bitmap nativeBandW(Bitmap src) {
        int[] px = pixels(src);
        int[] hist = new int[256];
        for (int c : px) {
            hist[luma(c)]++;
        }
        long total = px.length;
        long sumAll = 0;
        for (int i = 0; i < 256; i++) {
            sumAll += (long) i * hist[i];
        }
        long weightBack = 0;
        long sumBack = 0;
        double best = -1;
        int threshold = 127;
        for (int t = 0; t < 256; t++) {
            weightBack += hist[t];
            if (weightBack == 0 || weightBack == total) {
                continue;
            }
            sumBack += (long) t * hist[t];
            double meanBack = (double) sumBack / weightBack;
            double meanFore = (double) (sumAll - sumBack) / (total - weightBack);
            double between = (double) weightBack * (total - weightBack) * (meanBack - meanFore) * (meanBack - meanFore);
            if (between > best) {
                best = between;
                threshold = t;
            }
        }
        for (int i = 0; i < px.length; i++) {
            px[i] = (px[i] & 0xFF000000) | (luma(px[i]) > threshold ? 0xFFFFFF : 0);
        }
        return build(src, px);
    }

    /** Grayscale by luminance. */
    public static Bitmap nativeImg2Gray(Bitmap src) {
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int y = luma(px[i]);
            px[i] = (px[i] & 0xFF000000) | y << 16 | y << 8 | y;
        }
        return build(src, px);
    }

    private static int luma(int c) {
        return (((c >> 16) & 0xFF) * 299 + ((c >> 8) & 0xFF) * 587 + (c & 0xFF) * 114) / 1000;
    }

    private static int[] pixels(Bitmap src) {
        int[] px = new int[src.getWidth() * src.getHeight()];
        src.getPixels(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return px;
    }

    private static Bitmap build(Bitmap src, int[] px) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return out;
    }
}
