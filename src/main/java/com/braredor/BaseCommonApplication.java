package com.braredor;

import android.app.Application;

/**
 * The application base. The running instance is kept from onCreate on, so the static utilities
 * that take no Context can use it.
 */
public class BaseCommonApplication extends Application {
    private static BaseCommonApplication instance;

    public static BaseCommonApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Null until onCreate has run, so a getInstance() call made earlier gets null.
        instance = this;
    }
}
