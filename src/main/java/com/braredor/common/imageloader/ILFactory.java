/*
 * Hands out one shared ILoader whose avatar load goes through Glide with a round crop and shows a
 * grey colour while loading or on failure.
 */
package com.braredor.common.imageloader;

import android.graphics.drawable.ColorDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Gives the image loader (Glide).
 */
public class ILFactory {
    private static final ILoader GLIDE = (imageView, url) -> Glide.with(imageView)
            .load(url)
            .apply(RequestOptions.circleCropTransform().placeholder(new ColorDrawable(0xFFDDDDDD)).error(new ColorDrawable(0xFFDDDDDD)))
            .into(imageView);

    public static ILoader getLoader() {
        return GLIDE;
    }
}
