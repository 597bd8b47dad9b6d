package com.braredor.scan.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.braredor.common.file.FileCommonUtils;
import com.jk.camera.ImageNativeUtils;

/**
 * The filter variants of a page, made from its cropped image (file 0) in the page's folder.
 * Positions follow Constant.certificateFilterPos: 0 original, 1 enhanced, 2 black and white,
 * 3 colour (enhanced), 4 brightened, 5 grey (the stand-in when shadow removal gives nothing).
 */
public class FilterBitmapUtils {

    /** The bitmap for filter filterPos of the page in folder dirPath, or null without a page image. */
    public static Bitmap getFilterBitmap(int filterPos, String dirPath) {
        // Decoded again, at full size, on every call.
        Bitmap src = BitmapFactory.decodeFile(dirPath + FileCommonUtils.getFileName(0));
        if (src == null) {
            return null;
        }
        switch (filterPos) {
            // Positions 1 and 3 give the same image.
            case 1:
            case 3:
                return ImageNativeUtils.nativeButiStrong(src, 0);
            case 2:
                // Black and white is built on the enhanced image, not the original.
                return ImageNativeUtils.nativeBandW(ImageNativeUtils.nativeButiStrong(src, 0));
            case 4:
                return ImageNativeUtils.nativeImg2ZL(src);
            case 5:
                return ImageNativeUtils.nativeImg2Gray(src);
            // Position 0 and any unknown position return the original.
            default:
                return src;
        }
    }
}
