package com.braredor.common.weight.model;

import java.io.Serializable;

/**
 * The per-page extra data stored as JSON in FileItemTableModel.ext: the chosen filter, the
 * measured area, and the result (targetStr) and source (originalStr) a flow keeps, e.g. the
 * exported .xls path or the steel-tube JSON paths.
 */
public class FileExtensionBean implements Serializable {
    /**
     * Saved pages hold these values as JSON in ext, so renaming or retyping a field can leave
     * stored values unread.
     */
    private int filterSelectedPos;
    private String area;
    /**
     * deleteMultipleGeneralTable deletes the files named by targetStr and originalStr when they
     * lie under the app's own storage.
     */
    private String targetStr;
    private String originalStr;

    public int getFilterSelectedPos() {
        return filterSelectedPos;
    }

    public void setFilterSelectedPos(int filterSelectedPos) {
        this.filterSelectedPos = filterSelectedPos;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTargetStr() {
        return targetStr;
    }

    public void setTargetStr(String targetStr) {
        this.targetStr = targetStr;
    }

    public String getOriginalStr() {
        return originalStr;
    }

    public void setOriginalStr(String originalStr) {
        this.originalStr = originalStr;
    }
}
