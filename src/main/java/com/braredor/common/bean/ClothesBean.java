package com.braredor.common.bean;

/**
 * An outfit for ID photos: the code sent to the server, its thumbnail in the assets and its label.
 */
public class ClothesBean {
    private final String code;
    private final String url;
    private final String msg;
    /**
     * The only mutable field: the selection state, false until set.
     */
    private boolean select;

    /**
     * code, url and msg are fixed at construction.
     */
    public ClothesBean(String code, String url, String msg) {
        this.code = code;
        this.url = url;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
