package com.braredor.common.weight.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * One page of a document. Its files live in the folder FileCommonUtils.getAbsolutePath gives;
 * resultPath names that folder once the page is taken in, originalPath keeps the source image.
 * ext is the stored JSON of the extension bean.
 */
public class FileItemTableModel implements Serializable {
    private Long id;
    private Long gId;
    private String folderName;
    private String resultPath;
    private String originalPath;
    private String ext;
    private int order;
    private FileExtensionBean extensionFieldBean;

    public FileItemTableModel() {
    }

    /**
     * id, folderName and order stay unset here; folderName must be set before the page's folder is
     * written.
     */
    public FileItemTableModel(Long gId, String originalPath, String resultPath, String ext) {
        this.gId = gId;
        this.originalPath = originalPath;
        this.resultPath = resultPath;
        this.ext = ext;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGId() {
        return gId;
    }

    public void setGId(Long gId) {
        this.gId = gId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getResultPath() {
        return resultPath;
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    /** The JSON of the extension bean as it stands now. */
    public String getExt() {
        // Once the bean has been read it wins over the stored string, so edits made through
        // getExtensionFieldBean reach the JSON without a setter call.
        return extensionFieldBean != null ? new Gson().toJson(extensionFieldBean) : ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
        // Dropping the cached bean makes the next getExtensionFieldBean parse the new string, so
        // bean and string never disagree.
        this.extensionFieldBean = null;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /** The extension bean parsed from ext (an empty one when there is none); changes to it are kept. */
    public FileExtensionBean getExtensionFieldBean() {
        if (extensionFieldBean == null) {
            // Gson gives null for the text "null" as well; the check below turns that, like an
            // empty string, into an empty bean.
            extensionFieldBean = ext == null || ext.isEmpty() ? null : new Gson().fromJson(ext, FileExtensionBean.class);
            if (extensionFieldBean == null) {
                extensionFieldBean = new FileExtensionBean();
            }
        }
        return extensionFieldBean;
    }
}
