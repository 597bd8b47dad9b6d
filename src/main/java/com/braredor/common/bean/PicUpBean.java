package com.braredor.common.bean;

/**
 * The print layout of an ID photo: the image's address.
 */
public class PicUpBean {
    /**
     * Filled by deserialisation; there is no setter.
     */
    private String idPhotoImage;

    public String getIdPhotoImage() {
        return idPhotoImage;
    }
}
