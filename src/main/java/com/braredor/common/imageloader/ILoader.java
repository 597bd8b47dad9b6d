package com.braredor.common.imageloader;

import android.widget.ImageView;

/**
 * Loads images into views.
 */
public interface ILoader {
    /** Loads the user's avatar, cropped round. */
    void loadAvatar(ImageView imageView, String url);
}
