package com.braredor.common.bean;

/**
 * The result of a shadow removal job: the image in base64.
 */
public class ShadowResultBean {
    /**
     * Filled by deserialisation; null when the reply lacks it.
     */
    private String image;

    public String getImage() {
        return image;
    }
}
