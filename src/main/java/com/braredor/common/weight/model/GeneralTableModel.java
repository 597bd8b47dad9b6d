/*
 * Holds one document's table data together with its page list, and travels between screens as a
 * Serializable bundle extra. The camera screen builds one with only pages, type and child type
 * set; the crop screen then names it and hands it on for saving and to the result screens.
 */
package com.braredor.common.weight.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One document: its row in the documents table and its pages. gId is null until it is saved;
 * checked is the list's selection state and is not stored.
 */
public class GeneralTableModel implements Serializable {
    private Long gId;
    private String fileName;
    private int fileType;
    private int fileChildType;
    private String coverPic;
    private long createTime;
    private int filePage;
    /**
     * Starts empty so a new document can take pages at once; the setter keeps this field non-null.
     */
    private List<FileItemTableModel> fileItemTableModelList = new ArrayList<>();
    private boolean checked;

    public Long getGId() {
        return gId;
    }

    public void setGId(Long gId) {
        this.gId = gId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getFileChildType() {
        return fileChildType;
    }

    public void setFileChildType(int fileChildType) {
        this.fileChildType = fileChildType;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getFilePage() {
        return filePage;
    }

    public void setFilePage(int filePage) {
        this.filePage = filePage;
    }

    public List<FileItemTableModel> getFileItemTableModelList() {
        return fileItemTableModelList;
    }

    public void setFileItemTableModelList(List<FileItemTableModel> list) {
        // A null argument becomes a fresh empty list, so getFileItemTableModelList never returns
        // null; any other list is kept by reference, not copied.
        this.fileItemTableModelList = list == null ? new ArrayList<>() : list;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
