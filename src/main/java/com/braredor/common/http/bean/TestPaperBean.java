package com.braredor.common.http.bean;

/**
 * Test paper clearing: the processed image in base64.
 */
public class TestPaperBean {
    /**
     * Base64 image data, not a path; decode it before display.
     */
    private String image;

    public String getImage() {
        return image;
    }
}
