package com.braredor.common.bean;

/**
 * The result of an ID photo job: the finished photo in base64.
 */
public class IDPhotoBean {
    /**
     * Filled by deserialisation only; there is no setter.
     */
    private String stdBase64;

    public String getStdBase64() {
        return stdBase64;
    }
}
