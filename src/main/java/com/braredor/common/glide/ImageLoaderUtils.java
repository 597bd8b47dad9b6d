package com.braredor.common.glide;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoaderUtils {
    /**
     * Opaque colour (alpha FF) shared by the placeholder and the error drawable, so a failed load
     * looks the same as one still loading.
     */
    private static final int DEFAULT_COLOR = 0xFFE9EEF5;

    /** Loads path into the view bypassing Glide's caches (the file may have been rewritten), with a plain default while it loads or when it fails. */
    public static void displayNoCacheDefaultResource(Context context, ImageView imageView, String path) {
        // Both caches are skipped, so every call reads the file again and nothing is kept for
        // later loads.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(new ColorDrawable(DEFAULT_COLOR))
                .error(new ColorDrawable(DEFAULT_COLOR))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
