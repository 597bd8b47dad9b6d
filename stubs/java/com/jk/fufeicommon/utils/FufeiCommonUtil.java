// Stand-in for the fufeicommon library's app-update check: there is no update service, so it only says so.
package com.jk.fufeicommon.utils;

import android.content.Context;
import android.widget.Toast;

public class FufeiCommonUtil {
    public static void checkUpdate(Context context) {
        Toast.makeText(context, "检查更新：本版本未接入更新服务", Toast.LENGTH_SHORT).show();
    }
}
