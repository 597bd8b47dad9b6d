/*
 * Creates the documents schema at version 1: general_table holds one row per document and
 * file_item_table one row per page, linked by a plain g_id column with no declared foreign key, so
 * callers delete a document's pages themselves.
 */
package com.braredor.common.weight.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The documents database: one table of documents and one of their pages.
 */
public class FileGroupDb extends SQLiteOpenHelper {
    public static final String DB_NAME = "file_group.db";
    public static final String TABLE_GENERAL = "general_table";
    public static final String TABLE_FILE_ITEM = "file_item_table";

    public FileGroupDb(Context context) {
        // The null factory uses default cursors; onCreate runs only when the database file is
        // first created.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With AUTOINCREMENT, ids of deleted rows are never handed out again.
        db.execSQL("CREATE TABLE " + TABLE_GENERAL + " (g_id INTEGER PRIMARY KEY AUTOINCREMENT, file_name TEXT,"
                + " file_type INTEGER, file_child_type INTEGER, cover_pic TEXT, create_time INTEGER, file_page INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_FILE_ITEM + " (id INTEGER PRIMARY KEY AUTOINCREMENT, g_id INTEGER,"
                + " folder_name TEXT, result_path TEXT, original_path TEXT, ext TEXT, item_order INTEGER)");
    }

    /**
     * Called only when the version given to the constructor is above the stored one; at version 1
     * nothing runs here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
