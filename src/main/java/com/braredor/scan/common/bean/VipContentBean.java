package com.braredor.scan.common.bean;

import android.graphics.drawable.Drawable;

/**
 * A row of the pay guide: an icon, a title and a text (the id argument is not kept).
 */
public class VipContentBean {
    private final Drawable drawable;
    private final String title;
    private final String content;

    /**
     * Only the icon, title and text are stored.
     */
    public VipContentBean(Drawable drawable, String title, String content, String id) {
        this.drawable = drawable;
        this.title = title;
        this.content = content;
    }

    /**
     * Returns the Drawable itself, not a resource id.
     */
    public Drawable getDrawableId() {
        return drawable;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
