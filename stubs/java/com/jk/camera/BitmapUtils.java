// Stand-in for the maker's camera BitmapUtils (Kotlin object): decodes an image file subsampled for thumbnails.
package com.jk.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapUtils {
    public static final BitmapUtils INSTANCE = new BitmapUtils();
    /** The decoded image's longer side stays at or above this and below twice it. */
    private static final int THUMB_SIDE = 400;

    private BitmapUtils() {
    }

    public Bitmap decodeSampledBitmapFromResource(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= THUMB_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
