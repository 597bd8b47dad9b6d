package com.braredor.image.qnscanocr;

import com.braredor.BaseCommonApplication;
import com.braredor.common.utils.SpUtil;

/**
 * The application. Its instance is set in onCreate, before any activity is built, because some
 * activities read it in field initialisers.
 */
public class MyApplication extends BaseCommonApplication {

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
        instance = this;
        // Once the user agreement was accepted on an earlier start, initialisation runs at once.
        if (SpUtil.getBoolean(this, "isAgreeUserAgreement")) {
            initialize();
        }
    }

    /**
     * Runs what may start only after the user accepts the agreement. A second call does nothing.
     */
    public void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
    }

    /**
     * Releases the model that initialize holds.
     */
    public void releaseModel() {
        initialized = false;
    }
}
