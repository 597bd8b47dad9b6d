package com.braredor.common.http.bean;

/**
 * Photo translation: the recognised text and its translation.
 */
public class ImgTranslateBean {
    /**
     * src is the recognised text, dst its translation.
     */
    private String src;
    private String dst;

    public String getSrc() {
        return src;
    }

    public String getDst() {
        return dst;
    }
}
