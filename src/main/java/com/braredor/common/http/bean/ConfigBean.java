/*
 * Holds five boolean flags and one share string, each read and written through a plain getter and
 * setter with no other logic.
 */
package com.braredor.common.http.bean;

public class ConfigBean extends BaseBean {

    private boolean vip;
    /**
     * Starts true, unlike the other flags, which default to false, so it stays true unless
     * setPointChange(false) is called.
     */
    private boolean isPointChange = true;
    private boolean duozhang_vip;
    private boolean show_redpacket;
    private boolean isTextOrExcel_Vip;
    private String shareMore;

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }


    public boolean isPointChange() {
        return isPointChange;
    }

    public void setPointChange(boolean pointChange) {
        isPointChange = pointChange;
    }

    public boolean isDuozhang_vip() {
        return duozhang_vip;
    }

    public void setDuozhang_vip(boolean duozhang_vip) {
        this.duozhang_vip = duozhang_vip;
    }

    public boolean isShow_redpacket() {
        return show_redpacket;
    }

    public void setShow_redpacket(boolean show_redpacket) {
        this.show_redpacket = show_redpacket;
    }

    public boolean isTextOrExcel_Vip() {
        return isTextOrExcel_Vip;
    }

    public void setTextOrExcel_Vip(boolean textOrExcel_Vip) {
        isTextOrExcel_Vip = textOrExcel_Vip;
    }

    public String getShareMore() {
        return shareMore;
    }

    public void setShareMore(String shareMore) {
        this.shareMore = shareMore;
    }
}
