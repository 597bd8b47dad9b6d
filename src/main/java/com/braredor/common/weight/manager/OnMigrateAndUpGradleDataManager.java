package com.braredor.common.weight.manager;

/**
 * Moves documents from an older store into the current one. This app has no older store, so a
 * run finds 0 items: getAllSize() stays 0 ("nothing to migrate") and a listener hears at once
 * that it is done.
 */
public class OnMigrateAndUpGradleDataManager {
    private static final OnMigrateAndUpGradleDataManager INSTANCE = new OnMigrateAndUpGradleDataManager();
    private int allSize;
    private int currentPos;
    private OnMigrateResultListener listener;

    private OnMigrateAndUpGradleDataManager() {
    }

    public static OnMigrateAndUpGradleDataManager getInstance() {
        return INSTANCE;
    }

    public void start(OnMigrateResultListener resultListener) {
        // A null listener keeps the one already set, so start(null) still reports to the previous
        // listener.
        if (resultListener != null) {
            listener = resultListener;
        }
        allSize = 0;
        currentPos = 0;
        if (listener != null) {
            // Zero items and success are reported synchronously, on the caller's thread, before
            // start returns.
            listener.onMigrate(allSize);
            listener.onSuccessful();
        }
    }

    /** 0: nothing to migrate; -1: the migration failed; otherwise the number of items. */
    public int getAllSize() {
        return allSize;
    }

    /** 1-based position of the item being migrated. */
    public int getCurrentPos() {
        return currentPos;
    }

    public OnMigrateResultListener getListener() {
        return listener;
    }

    public void setListener(OnMigrateResultListener listener) {
        this.listener = listener;
    }
}
