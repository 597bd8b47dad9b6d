package com.braredor.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept in the app's SharedPreferences. An unset flag reads false.
 */
public class SpUtil {
    /**
     * Every flag shares this one file, so keys must be unique across all callers.
     */
    private static final String SP_NAME = "common_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    /** The flag, or defValue while it is unset. */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background. The new value can be read at once in this
        // process.
        sp(context).edit().putBoolean(key, value).apply();
    }
}
