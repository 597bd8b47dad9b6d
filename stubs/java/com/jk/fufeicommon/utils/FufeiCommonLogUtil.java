// Stand-in for the fufeicommon library's logger.
package com.jk.fufeicommon.utils;

import android.util.Log;

public class FufeiCommonLogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
