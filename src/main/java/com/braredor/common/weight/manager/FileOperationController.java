/*
 * Reads and writes the documents database defined by FileGroupDb, where a document row in the
 * general table owns page rows in the item table through g_id. Every method reaches the database
 * through db(), which builds the helper lazily from the application context. Queries map the
 * matching document rows first and then load each document's pages on the same connection.
 * saveGeneralTable writes a document and its pages in one transaction, while the delete and
 * cleanup methods also remove folders and files on disk through FileCommonUtils.
 */
package com.braredor.common.weight.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.braredor.BaseCommonApplication;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.weight.model.FileExtensionBean;
import com.braredor.common.weight.model.FileGroupDb;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.braredor.common.weight.model.FileGroupDb.TABLE_FILE_ITEM;
import static com.braredor.common.weight.model.FileGroupDb.TABLE_GENERAL;

/**
 * Reads and writes the documents and their pages. Queries give a new list, newest first, with
 * each document's pages loaded in order.
 */
public class FileOperationController {
    /**
     * Created eagerly; the private constructor keeps it the only instance.
     */
    private static final FileOperationController INSTANCE = new FileOperationController();
    /**
     * The helper and the context it was built with; db() builds a new helper when the application
     * instance differs.
     */
    private FileGroupDb helper;
    private Context helperContext;

    private FileOperationController() {
    }

    public static FileOperationController getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two threads cannot each build a helper. SQLiteOpenHelper keeps the
     * database it opened, so repeated calls reuse one connection; reads use the writable database
     * as well.
     */
    private synchronized SQLiteDatabase db() {
        Context context = BaseCommonApplication.getInstance();
        if (helper == null || helperContext != context) {
            if (helper != null) {
                helper.close();
            }
            helper = new FileGroupDb(context);
            helperContext = context;
        }
        return helper.getWritableDatabase();
    }

    /** Documents whose type is ("==") or is not ("!=") one of types. */
    public List<GeneralTableModel> queryGeneralTableWithCondition(int[] types, String operator) {
        // A null name means no name filter.
        return query(null, types, operator);
    }

    public List<GeneralTableModel> queryGeneralTableWithCondition(int type, String operator) {
        return query(null, new int[]{type}, operator);
    }

    /** As queryGeneralTableWithCondition, limited to names that contain value; no value finds nothing. */
    public List<GeneralTableModel> searchGeneralTableWithCondition(String value, int[] types, String operator) {
        // A null or empty search returns an empty list instead of every document.
        if (value == null || value.isEmpty()) {
            return new ArrayList<>();
        }
        return query(value, types, operator);
    }

    /**
     * Example: types {3, 9}, operator "==" and name "id" build "file_type IN (?,?) AND
     * instr(file_name, ?) > 0" with the arguments "3", "9" and "id".
     */
    private List<GeneralTableModel> query(String name, int[] types, String operator) {
        StringBuilder where = new StringBuilder("file_type ");
        if ("==".equals(operator)) {
            where.append("IN (");
        } else if ("!=".equals(operator)) {
            where.append("NOT IN (");
        } else {
            // Any other operator, null included, throws before the database is touched.
            throw new IllegalArgumentException("operator " + operator);
        }
        List<String> args = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            // Types are bound as strings, since the query API takes only string arguments.
            args.add(String.valueOf(types[i]));
        }
        where.append(")");
        if (name != null) {
            where.append(" AND instr(file_name, ?) > 0");
            args.add(name);
        }
        List<GeneralTableModel> list = new ArrayList<>();
        SQLiteDatabase db = db();
        // Newest create_time first; g_id DESC breaks ties, so documents created in the same
        // millisecond come latest-inserted first.
        try (Cursor c = db.query(TABLE_GENERAL, null, where.toString(), args.toArray(new String[0]), null, null, "create_time DESC, g_id DESC")) {
            while (c.moveToNext()) {
                GeneralTableModel model = new GeneralTableModel();
                model.setGId(c.getLong(c.getColumnIndexOrThrow("g_id")));
                model.setFileName(c.getString(c.getColumnIndexOrThrow("file_name")));
                model.setFileType(c.getInt(c.getColumnIndexOrThrow("file_type")));
                model.setFileChildType(c.getInt(c.getColumnIndexOrThrow("file_child_type")));
                model.setCoverPic(c.getString(c.getColumnIndexOrThrow("cover_pic")));
                model.setCreateTime(c.getLong(c.getColumnIndexOrThrow("create_time")));
                model.setFilePage(c.getInt(c.getColumnIndexOrThrow("file_page")));
                list.add(model);
            }
        }
        // Pages are loaded after the document cursor is closed, with one query per document.
        for (GeneralTableModel model : list) {
            model.setFileItemTableModelList(queryItems(db, model.getGId()));
        }
        return list;
    }

    private List<FileItemTableModel> queryItems(SQLiteDatabase db, long gId) {
        List<FileItemTableModel> items = new ArrayList<>();
        // Pages come in item_order, with id breaking ties between equal orders.
        try (Cursor c = db.query(TABLE_FILE_ITEM, null, "g_id = ?", new String[]{String.valueOf(gId)}, null, null, "item_order, id")) {
            while (c.moveToNext()) {
                FileItemTableModel item = new FileItemTableModel(gId, c.getString(c.getColumnIndexOrThrow("original_path")),
                        c.getString(c.getColumnIndexOrThrow("result_path")), c.getString(c.getColumnIndexOrThrow("ext")));
                item.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                item.setFolderName(c.getString(c.getColumnIndexOrThrow("folder_name")));
                item.setOrder(c.getInt(c.getColumnIndexOrThrow("item_order")));
                items.add(item);
            }
        }
        return items;
    }

    /** Stores the document: a new one (no gId) is inserted and gets its gId, a saved one is updated; its pages are written again in list order. */
    public GeneralTableModel saveGeneralTable(GeneralTableModel model) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            List<FileItemTableModel> items = model.getFileItemTableModelList();
            // The page count is taken from the list before writing, so file_page always matches
            // the pages stored. The list must not be null.
            model.setFilePage(items.size());
            if (model.getGId() == null) {
                // A creation time the caller has already set is kept; only 0 is replaced with the
                // current time.
                if (model.getCreateTime() == 0) {
                    model.setCreateTime(System.currentTimeMillis());
                }
                ContentValues values = generalValues(model);
                // create_time is written only on insert, so later updates never change it.
                values.put("create_time", model.getCreateTime());
                model.setGId(db.insertOrThrow(TABLE_GENERAL, null, values));
            } else {
                db.update(TABLE_GENERAL, generalValues(model), "g_id = ?", new String[]{String.valueOf(model.getGId())});
                // Old pages are deleted and the list is inserted again, so every page gets a new
                // id on each save.
                db.delete(TABLE_FILE_ITEM, "g_id = ?", new String[]{String.valueOf(model.getGId())});
            }
            for (int i = 0; i < items.size(); i++) {
                FileItemTableModel item = items.get(i);
                item.setGId(model.getGId());
                // Order is reset to the list index, so the page order follows the list order and
                // not any earlier order value.
                item.setOrder(i);
                ContentValues values = itemValues(item);
                values.put("g_id", model.getGId());
                item.setId(db.insertOrThrow(TABLE_FILE_ITEM, null, values));
            }
            // If any insert throws, this line is skipped and endTransaction rolls everything back,
            // so the document and its pages change together.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return model;
    }

    /** Writes the document's own fields (name, types, cover, page count) to its row. */
    public int updateGeneralTable(GeneralTableModel model) {
        // A null or unsaved model changes nothing and reports 0 rows.
        if (model == null || model.getGId() == null) {
            return 0;
        }
        // file_page is written as it stands and is not recounted from the page list, unlike
        // saveGeneralTable.
        return db().update(TABLE_GENERAL, generalValues(model), "g_id = ?", new String[]{String.valueOf(model.getGId())});
    }

    /** Writes one page's fields, ext included, to its row. */
    public int updateFileModelTable(FileItemTableModel item) {
        // A null page or one without an id changes nothing and reports 0 rows.
        if (item == null || item.getId() == null) {
            return 0;
        }
        return db().update(TABLE_FILE_ITEM, itemValues(item), "id = ?", new String[]{String.valueOf(item.getId())});
    }

    /** Deletes the documents, their pages, the pages' folders and the files their pages point at. */
    public void deleteMultipleGeneralTable(List<GeneralTableModel> models) {
        SQLiteDatabase db = db();
        for (GeneralTableModel model : models) {
            if (model == null || model.getGId() == null) {
                continue;
            }
            String[] args = {String.valueOf(model.getGId())};
            // Pages are read again from the database rather than taken from the model, so their
            // files are found even when the model's page list is empty or out of date.
            for (FileItemTableModel item : queryItems(db, model.getGId())) {
                // A page folder is deleted only when the result path differs from the original
                // path.
                if (item.getResultPath() != null && !item.getResultPath().equals(item.getOriginalPath())) {
                    FileCommonUtils.delFolder(FileCommonUtils.getAbsolutePath(item));
                }
                FileExtensionBean bean = item.getExtensionFieldBean();
                // Both paths from the extension data go through deleteOwnFile, which leaves paths
                // outside the app's storage alone.
                deleteOwnFile(bean.getTargetStr());
                deleteOwnFile(bean.getOriginalStr());
            }
            // Page rows are deleted before the document row. Each delete runs on its own, outside
            // any transaction.
            db.delete(TABLE_FILE_ITEM, "g_id = ?", args);
            db.delete(TABLE_GENERAL, "g_id = ?", args);
        }
    }

    /** Deletes the page folders that no stored page uses (left by flows that were not saved). */
    public void clearCacheFolder() {
        Set<String> used = new HashSet<>();
        // Collects the result_path of every stored page; folders are kept only when their name
        // equals one of these values.
        try (Cursor c = db().query(TABLE_FILE_ITEM, new String[]{"result_path"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                used.add(c.getString(0));
            }
        }
        // Both image roots, getRootImagePath(true) and getRootImagePath(false), are swept.
        for (boolean flag : new boolean[]{true, false}) {
            File[] folders = new File(FileCommonUtils.getRootImagePath(flag)).listFiles();
            // listFiles returns null when the folder does not exist or cannot be read, and that
            // root is skipped.
            if (folders == null) {
                continue;
            }
            for (File folder : folders) {
                // Only directories are deleted; loose files in a root are left alone.
                if (folder.isDirectory() && !used.contains(folder.getName())) {
                    FileCommonUtils.delFolder(folder.getAbsolutePath());
                }
            }
        }
    }

    /** Deletes a file a page names, only when it is one of the app's own files. */
    private void deleteOwnFile(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        File file = new File(path);
        // The parent of the root file path counts as the app's storage. For example, with root
        // /a/files, /a/files/x.json is deleted and /b/x.json is kept.
        File root = new File(FileCommonUtils.getRootFilePath()).getParentFile();
        // isFile skips directories and paths that do not exist.
        if (file.isFile() && root != null && file.getAbsolutePath().startsWith(root.getAbsolutePath())) {
            file.delete();
        }
    }

    /**
     * g_id and create_time are left out, so an update with these values never changes them.
     */
    private ContentValues generalValues(GeneralTableModel model) {
        ContentValues values = new ContentValues();
        values.put("file_name", model.getFileName());
        values.put("file_type", model.getFileType());
        values.put("file_child_type", model.getFileChildType());
        values.put("cover_pic", model.getCoverPic());
        values.put("file_page", model.getFilePage());
        return values;
    }

    /**
     * id and g_id are left out; saveGeneralTable adds g_id itself.
     */
    private ContentValues itemValues(FileItemTableModel item) {
        ContentValues values = new ContentValues();
        values.put("folder_name", item.getFolderName());
        values.put("result_path", item.getResultPath());
        values.put("original_path", item.getOriginalPath());
        values.put("ext", item.getExt());
        values.put("item_order", item.getOrder());
        return values;
    }
}
