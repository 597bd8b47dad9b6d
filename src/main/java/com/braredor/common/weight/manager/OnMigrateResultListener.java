package com.braredor.common.weight.manager;

/**
 * Progress and result of the data migration.
 */
public interface OnMigrateResultListener {
    void onSuccessful();

    void onFail();

    void onProgress(int pos, int allSize);

    void onChildProgress(int pos, int allSize);

    /**
     * fileCount is the number of items to migrate; 0 means there is nothing to do.
     */
    void onMigrate(int fileCount);
}
