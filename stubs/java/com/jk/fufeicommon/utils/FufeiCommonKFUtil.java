// Stand-in for the fufeicommon library's online customer service: there is none, so it only says so.
package com.jk.fufeicommon.utils;

import android.content.Context;
import android.widget.Toast;

public class FufeiCommonKFUtil {
    public static void openCustom(Context context) {
        Toast.makeText(context, "在线客服：本版本未接入客服", Toast.LENGTH_SHORT).show();
    }
}
