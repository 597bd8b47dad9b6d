package com.braredor.common.http.bean;

/**
 * Old photo repair: the repaired image in base64.
 */
public class PhotoFixBean {
    /**
     * Base64 image data, not a path; decode it before display.
     */
    private String image;

    public String getImage() {
        return image;
    }
}
