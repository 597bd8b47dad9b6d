package com.braredor.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.braredor.common.R;

/**
 * Dialogs built on the common dialog layout: the rename dialog.
 */
public class CommonDialogUtil {
    /**
     * Holds no state. Every call builds its own dialog.
     */
    private static final CommonDialogUtil INSTANCE = new CommonDialogUtil();

    private CommonDialogUtil() {
    }

    public static CommonDialogUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Asks for a new name, prefilled with the current one. OK with a non-empty name that differs
     * from the current one closes the dialog and hands the trimmed name on; an empty name keeps
     * the dialog open.
     */
    public void editFileName(Context context, String currentName, onChangeFileNameListener listener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_common_dialog);
        if (dialog.getWindow() != null) {
            // Transparent so only the layout's own background shows around the dialog.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView title = dialog.findViewById(R.id.tv_dialog_title);
        title.setText(R.string.w6_rename_title);
        title.setVisibility(View.VISIBLE);
        // The shared layout is turned into an input dialog: the message is hidden and the text
        // field is shown.
        dialog.findViewById(R.id.tv_dialog_content).setVisibility(View.GONE);
        EditText editText = dialog.findViewById(R.id.et_dialog_input);
        editText.setVisibility(View.VISIBLE);
        editText.setHint(R.string.w6_rename_hint);
        editText.setText(currentName);
        // The cursor starts after the current name.
        editText.setSelection(editText.getText().length());
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(v -> {
            // Trimmed first, so a name of only spaces counts as empty.
            String name = editText.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.toast(context.getString(R.string.w6_name_empty));
                return;
            }
            // The dialog closes before the listener runs. An unchanged name just closes it, with
            // no callback.
            dialog.dismiss();
            if (!name.equals(currentName) && listener != null) {
                listener.onChangeFileNameSuccess(name);
            }
        });
        dialog.show();
    }

    public interface onChangeFileNameListener {
        void onChangeFileNameSuccess(String name);
    }
}
