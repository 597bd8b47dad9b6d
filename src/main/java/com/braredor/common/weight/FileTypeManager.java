/*
 * Turns a numeric code into its display label with one switch. Top-level types (1 to 13) and child
 * types (three and four digits) share the switch, since their codes never overlap, so a caller can
 * pass either.
 */
package com.braredor.common.weight;

/**
 * Display names of the document types and of the kinds a flow picks (its child type):
 * certificates (type 3: 301, 304, 307, 308, 311), counts (type 9: 901-903) and
 * classifications (type 11: 1101-1106).
 */
public class FileTypeManager {

    /**
     * Never returns null: codes with no case, such as 0 or 12, get the default label.
     */
    public static String getFileNameType(int type) {
        switch (type) {
            case 1: return "图片";
            case 2: return "文字提取";
            case 3: return "证件";
            case 4: return "表格识别";
            case 5: return "图片转PDF";
            case 6: return "译文";
            case 7: return "试卷答题";
            case 8: return "照片修复";
            case 9: return "钢管计算";
            case 10: return "智能测量";
            case 11: return "分类";
            case 13: return "记录";
            case 301: return "身份证";
            case 304: return "户口本";
            case 307: return "护照";
            case 308: return "营业执照";
            case 311: return "行驶证";
            case 901: return "钢管";
            case 902: return "圆木";
            case 903: return "钢筋";
            case 1101: return "通用物体";
            case 1102: return "植物";
            case 1103: return "动物";
            case 1104: return "车型";
            case 1105: return "菜品";
            case 1106: return "品牌logo";
            // The fallback for any code not listed above.
            default: return "文件";
        }
    }
}
