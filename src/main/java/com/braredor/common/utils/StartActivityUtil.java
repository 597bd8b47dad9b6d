package com.braredor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braredor.common.bean.BaseConstant;

/**
 * Starts screens. The extras travel as one Bundle under BaseConstant.BUNDLE ("bundle"), which is
 * where every screen reads them.
 */
public class StartActivityUtil {

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            // With a null bundle no extra is added, and the screen finds nothing under
            // BaseConstant.BUNDLE.
            intent.putExtra(BaseConstant.BUNDLE, bundle);
        }
        // A Context that is not an Activity (e.g. the application) needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
