/*
 * Builds a one-field input dialog from the shared dialog layout, showing the title and the text
 * field and hiding the message. The cancel button, back and an outside touch all go through
 * dialog.cancel and its cancel listener. OK validates the text, dismisses the dialog and passes on
 * the trimmed text. showInput opens the keyboard, and dissmiss closes the dialog only if it is
 * showing.
 */
package com.braredor.scan.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.braredor.common.R;
import com.braredor.common.utils.ToastUtil;

/**
 * Asks for the anti-theft watermark text. OK with text hands it to onClickOK; cancel, back or a
 * touch outside ends in onClickCancel.
 */
public class AntiTheftDialog {
    private final Dialog dialog;
    private final EditText editText;
    private ClickListener clickListener;

    public AntiTheftDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_common_dialog);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the layout's own background visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView title = dialog.findViewById(R.id.tv_dialog_title);
        title.setText(R.string.w6_anti_theft_title);
        title.setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.tv_dialog_content).setVisibility(View.GONE);
        editText = dialog.findViewById(R.id.et_dialog_input);
        editText.setVisibility(View.VISIBLE);
        editText.setHint(R.string.w6_water_mark_hint);
        // Fires for cancel but not for dismiss, so the OK path below never reaches onClickCancel.
        dialog.setOnCancelListener(d -> {
            if (clickListener != null) {
                clickListener.onClickCancel();
            }
        });
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dialog.cancel());
        dialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(v -> {
            String text = editText.getText().toString().trim();
            // Empty or all-space input keeps the dialog open and shows the hint as a toast; the
            // listener hears nothing.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.toast(context.getString(R.string.w6_water_mark_hint));
                return;
            }
            dialog.dismiss();
            if (clickListener != null) {
                clickListener.onClickOK(text);
            }
        });
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void show() {
        dialog.show();
    }

    /** Focuses the text field and brings up the soft keyboard. */
    public void showInput(Context context) {
        editText.requestFocus();
        if (dialog.getWindow() != null) {
            // Asks the window to show the keyboard whenever it gains focus, which covers a dialog
            // that is not yet focused when the direct request below runs.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void dissmiss() {
        // Does nothing when the dialog is already closed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface ClickListener {
        void onClickOK(String msg);

        void onClickCancel();
    }
}
