package com.braredor.common.interfaces;

/**
 * Result of an ID photo job: the photo in base64, or the address of the photo, or "give up".
 */
public interface OnPhotoIdResultListener {
    /**
     * base64 is the photo's own data; onOldFinish gets its address instead.
     */
    void onFinish(String base64);

    void onOldFinish(String imageUrl);

    void onBack();
}
