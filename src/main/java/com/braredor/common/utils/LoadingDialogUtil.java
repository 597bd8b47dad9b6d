/*
 * Keeps one static reference to the last dialog it showed. Showing a new dialog first dismisses
 * the old one, so two never stack. Closing clears the reference, so a second close does nothing.
 */
package com.braredor.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.braredor.common.R;

/**
 * One modal progress dialog at a time. Both close methods dismiss the dialog that
 * showLoadingDialog opened.
 */
public class LoadingDialogUtil {
    /**
     * Null whenever no dialog is open. While set, it holds the dialog and, through it, the Context
     * the dialog was built with.
     */
    private static Dialog loadingDialog;

    public static void showLoadingDialog(Context context, String msg) {
        closeLoadingDialog();
        // A finishing Activity cannot show a window, so the method returns with loadingDialog
        // still null after the close above.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_loading_dialog);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Not cancelable, so back presses and outside taps cannot hide it; only the close methods
        // can.
        dialog.setCancelable(false);
        TextView tvMsg = dialog.findViewById(R.id.tv_loading_msg);
        // With no message, the text view keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
            tvMsg.setVisibility(View.VISIBLE);
        }
        dialog.show();
        loadingDialog = dialog;
    }

    public static void closeLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    public static void closeCallMsgDialog() {
        closeLoadingDialog();
    }
}
