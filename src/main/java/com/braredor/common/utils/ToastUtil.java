package com.braredor.common.utils;

import android.widget.Toast;

import com.braredor.BaseCommonApplication;

/**
 * Shows short toasts with the application Context, so callers need no Context of their own.
 */
public class ToastUtil {

    public static void toast(String msg) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(BaseCommonApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
