package com.braredor.scan.common.bean;

import android.graphics.Bitmap;

/**
 * A filter slot of the certificate screen: its thumbnail, whether it is chosen, its name and its
 * filter position.
 */
public class FilterBean {
    private Bitmap bitmap;
    private boolean checked;
    /**
     * The title and position are fixed; the thumbnail and the checked state change.
     */
    private final String title;
    /**
     * A position as FilterBitmapUtils.getFilterBitmap takes it.
     */
    private final int filterPos;

    public FilterBean(Bitmap bitmap, boolean checked, String title, int filterPos) {
        this.bitmap = bitmap;
        this.checked = checked;
        this.title = title;
        this.filterPos = filterPos;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public int getFilterPos() {
        return filterPos;
    }
}
