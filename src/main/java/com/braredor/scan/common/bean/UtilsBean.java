package com.braredor.scan.common.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the tools page: a section head with its title, or a tool with its title and icon.
 */
public class UtilsBean extends SectionEntity<String> {
    private int drawableId;

    public UtilsBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * A tool row; drawableId stays 0 for header rows.
     */
    public UtilsBean(String title, int drawableId) {
        super(title);
        this.drawableId = drawableId;
    }

    /**
     * Header rows keep the title in header, tool rows in t.
     */
    public String getTitle() {
        return isHeader ? header : t;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
