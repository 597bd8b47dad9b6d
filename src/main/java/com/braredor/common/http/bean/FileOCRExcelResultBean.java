package com.braredor.common.http.bean;

/**
 * Table recognition: the .xls file's bytes in base64.
 */
public class FileOCRExcelResultBean {
    /**
     * Base64 text of the file, not a path; decode it before writing.
     */
    private String excel;

    public String getExcel() {
        return excel;
    }
}
