package com.braredor.image.qnscanocr;

import com.braredor.BaseCommonApplication;
import com.braredor.common.utils.SpUtil;

/**
 * The application. Its instance is set in onCreate, before any activity is built, because some
 * activities read it in field initialisers.
 */
public class MyApplication extends BaseCommonApplication {

    /**
     * Null until onCreate has run; getInstance returns null before that.
     */
    private static MyApplication instance;

    private boolean initialized;

    /**
     * Hides the base class's getInstance so that callers get this type.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set after the base onCreate, so getInstance still returns null inside it.
        instance = this;
        // Once the user agreement was accepted on an earlier start, initialisation runs at once.
        if (SpUtil.getBoolean(this, "isAgreeUserAgreement")) {
            initialize();
        }
    }

    /**
     * Runs what may start only after the user accepts the agreement. The services that would start
     * here (analytics, sign-in, billing) are stand-ins that need no setup, so it only records that
     * the app is initialised; a second call does nothing.
     */
    public void initialize() {
        // Only releaseModel resets the flag, so a later call runs again after it.
        if (initialized) {
            return;
        }
        initialized = true;
    }

    /**
     * Releases what initialize holds (no on-device model is held here), so a later initialize runs
     * again.
     */
    public void releaseModel() {
        initialized = false;
    }
}
