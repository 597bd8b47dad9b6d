package com.braredor.scan.common.utils;

import android.content.Context;

import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.scan.common.interfaces.OnSaveFileResultListener;

import java.util.List;

/**
 * Saves a document as it stands on screen: a new one is inserted, a saved one updated, with its
 * pages (and their ext) and the first page's current file as the cover. The saved model, with its
 * gId, then goes to the listener.
 */
public class SaveFileUtils {

    /**
     * All the work runs in the constructor, on the calling thread; the listener gets the same
     * model instance.
     */
    public SaveFileUtils(Context context, GeneralTableModel model, OnSaveFileResultListener listener) {
        List<FileItemTableModel> items = model.getFileItemTableModelList();
        // With no pages the cover is left as it was.
        if (!items.isEmpty()) {
            FileItemTableModel first = items.get(0);
            // The cover is the first page's file for its selected filter; filter 2 gives that
            // page's file 2.
            model.setCoverPic(FileCommonUtils.getAbsolutePath(first) + FileCommonUtils.getFileName(first.getExtensionFieldBean().getFilterSelectedPos()));
        }
        FileOperationController.getInstance().saveGeneralTable(model);
        if (listener != null) {
            listener.onFinish(model);
        }
    }
}
