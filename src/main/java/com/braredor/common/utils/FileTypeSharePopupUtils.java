package com.braredor.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.braredor.common.R;
import com.braredor.common.Rxjava.RxSchedulers;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.jk.fufeicommon.dialog.FufeiCommonShareDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Exports a document as a file and opens the share dialog on it. A table document (type 4)
 * shares its xls; every other type becomes a PDF of its pages, written on the io scheduler.
 */
public class FileTypeSharePopupUtils {
    private static final FileTypeSharePopupUtils INSTANCE = new FileTypeSharePopupUtils();

    private FileTypeSharePopupUtils() {
    }

    public static FileTypeSharePopupUtils getInstance() {
        return INSTANCE;
    }

    public void exportFile(Context context, GeneralTableModel model) {
        exportFile(context, model, null, null);
    }

    /**
     * @param waterMark when not null, laid over every page before the PDF is written
     * @param fileName  the PDF's name without extension; null takes the document's name
     */
    public void exportFile(Context context, GeneralTableModel model, Bitmap waterMark, String fileName) {
        // A null model and a model with no items end the same way: a toast and no dialog.
        List<FileItemTableModel> items = model == null ? null : model.getFileItemTableModelList();
        if (items == null || items.isEmpty()) {
            ToastUtil.toast(context.getString(R.string.w6_share_no_file));
            return;
        }
        if (model.getFileType() == 4) {
            // Only the first item's target path is shared, and the other items are never looked
            // at. A missing or deleted file gets the same toast.
            String xls = items.get(0).getExtensionFieldBean().getTargetStr();
            if (!TextUtils.isEmpty(xls) && new File(xls).exists()) {
                new FufeiCommonShareDialog(context).setFilePath(xls);
            } else {
                ToastUtil.toast(context.getString(R.string.w6_share_no_file));
            }
            return;
        }
        List<String> pages = new ArrayList<>();
        for (FileItemTableModel item : items) {
            String page = pagePath(model.getFileType(), item);
            // Items with no image on disk are skipped, so the PDF can have fewer pages than the
            // document has items.
            if (page != null) {
                pages.add(page);
            }
        }
        if (pages.isEmpty()) {
            ToastUtil.toast(context.getString(R.string.w6_share_no_file));
            return;
        }
        String name = TextUtils.isEmpty(fileName) ? model.getFileName() : fileName;
        if (TextUtils.isEmpty(name)) {
            // With both names empty, the current time in milliseconds becomes the name.
            name = String.valueOf(System.currentTimeMillis());
        }
        // Separators in the name become underscores, so the PDF always lands directly in the root
        // path. For example, "a/b" is written as "a_b.pdf".
        String pdfPath = FileCommonUtils.getRootFilePath() + name.replace(File.separatorChar, '_') + ".pdf";
        // This dialog is closed on both the success path and the error path below.
        LoadingDialogUtil.showLoadingDialog(context, context.getString(R.string.w6_exporting));
        Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            if (waterMark == null) {
                CreatePDFUtils.createPdf(pdfPath, pages);
            } else {
                List<Bitmap> bitmaps = new ArrayList<>();
                for (String page : pages) {
                    // Every page is decoded in full and kept in the list until the PDF is saved,
                    // so memory grows with the page count.
                    bitmaps.add(BitmapUtil.combineBitmap(BitmapFactory.decodeFile(page), waterMark));
                }
                CreatePDFUtils.saveBitmapForPdf(bitmaps, pdfPath, "");
            }
            subscriber.onNext(pdfPath);
            subscriber.onCompleted();
        }).compose(RxSchedulers.<String>io_main()).subscribe(path -> {
            LoadingDialogUtil.closeLoadingDialog();
            new FufeiCommonShareDialog(context).setFilePath(path);
        }, e -> {
            LoadingDialogUtil.closeLoadingDialog();
            ToastUtil.toast(context.getString(R.string.w6_share_no_file));
        });
    }

    /**
     * The image that shows the page: a test paper's processed result (2), else the selected
     * filter's file, else the cropped page (0), else the source (-1); null when none exists.
     */
    private static String pagePath(int fileType, FileItemTableModel item) {
        String dir = FileCommonUtils.getAbsolutePath(item);
        int filterPos = item.getExtensionFieldBean().getFilterSelectedPos();
        // The order is the priority. For example, type 7 with filter 3 tries roles 2, 3, 0 and
        // then -1. When the filter is 0, role 0 is simply tried twice.
        int[] roles = fileType == 7 ? new int[]{2, filterPos, 0, -1} : new int[]{filterPos, 0, -1};
        for (int role : roles) {
            File file = new File(dir + FileCommonUtils.getFileName(role));
            if (file.isFile()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }
}
