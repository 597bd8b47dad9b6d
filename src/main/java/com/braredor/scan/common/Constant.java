package com.braredor.scan.common;

/**
 * The six filters of the certificate screen, by slot: the filter position (the file role of
 * FileCommonUtils.getFileName) and its name.
 */
public class Constant {
    /**
     * Slot i uses filter position i; for example, slot 2 is position 2, "黑白".
     */
    public static final int[] certificateFilterPos = {0, 1, 2, 3, 4, 5};
    public static final String[] certificateFilterName = {"原图", "增强", "黑白", "彩色", "增亮", "去阴影"};
}
